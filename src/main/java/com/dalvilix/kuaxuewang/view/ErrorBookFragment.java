/*
 * Shows the user's error-question list, with pull-to-refresh paging and a subject picker.
 * loadErrorBook posts an error_book request carrying uid, subjectId and pageNumber on a background
 * PostTask. ErrorBookHandler parses the reply into response, navArray and listArray, appends rows
 * to items and refreshes errorBookAdapter. A pull-down clears items and restarts at page 1, and a
 * pull-up asks for the next page, each after a 1 s delay.
 */
package com.dalvilix.kuaxuewang.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.ui.OnFooterRefreshListener;
import com.dalvilix.kuaxuewang.ui.OnHeaderRefreshListener;
import com.dalvilix.kuaxuewang.ui.PullToRefreshView;
import com.dalvilix.kuaxuewang.ui.QuestionInfo;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 错题本
 * 
 */
public final class ErrorBookFragment extends Fragment implements AdapterView.OnItemClickListener,
		OnFooterRefreshListener, OnHeaderRefreshListener {

	private LinearLayout leftLayout;
	private View rootView;
	Context context;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		context = getActivity();
		rootView = inflater.inflate(R.layout.activity_super_main7, null);
		leftLayout = (LinearLayout) rootView.findViewById(R.id.ll_left);
		subjectView = (TextView) rootView.findViewById(R.id.tv_kemu);
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.main_pull_refresh_view);
		contentList = (ListView) rootView
				.findViewById(R.id.lv_all_content_list);
		subjectsLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_kemus);
		// The one list the adapter shows: ErrorBookHandler appends each reply's rows here and
		// HeaderRefreshTask clears it, so it must exist before the adapter and the first request.
		items = new ArrayList<QuestionInfo>();
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		contentList.setOnItemClickListener(this);
		
		subjectsLayout.setOnClickListener(new ErrorBookUploadKemuClickListener(this));
		// ErrorBookHandler replaces this adapter on the first reply with a new one over the same
		// items list.
		errorBookAdapter = new ErrorBookAdapter(this, context, items);
		contentList.setAdapter(errorBookAdapter);
		//发送网络请求加载错题本
    	loadErrorBook();
		return rootView;
	}
	
	private Handler errorBookHandler = new ErrorBookHandler(this);

	ListView subjectListView;

	ErrorBookSubjectAdapter subjectAdapter;
	//科目弹出窗口对象
    ErrorBookSubjectPopupWindow subjectPopup;
	
   	/**
   	 * Empty on the first request. The loadMode 1 reply sets it to the id of the first nav entry.
   	 */
   	String subjectId = "";
	
	/**
	 * Chooses the reply path in ErrorBookHandler: in mode 1 it also reads the nav array and
	 * installs a new adapter.
	 */
	int loadMode = 1;
	
	/**
	 * FooterRefreshTask adds 1 on each pull-up and HeaderRefreshTask resets it to 1; for example,
	 * two pull-ups after the first load request page 3.
	 */
	int pageNumber = 1;
	

	PullToRefreshView refreshView;
	
	TextView subjectView;

	ListView contentList;

	private RelativeLayout subjectsLayout;

	ArrayList<QuestionInfo> items;

	ErrorBookAdapter errorBookAdapter;

	/**
	 * Set by HeaderRefreshTask to the formatted time of the latest pull-down, then shown in the
	 * refresh header.
	 */
	String lastRefreshTime;
	
	
	/**
	 * Reads subjectId and pageNumber at call time, so callers set them first; errorBookHandler is
	 * passed to PostTask, and ErrorBookHandler handles the reply.
	 */
	final void loadErrorBook() {
		Map<String, Object> json_data = new HashMap<String, Object>();
		json_data.put("uid", PrefsHelper.get(context, "uid"));
		json_data.put("km_id", subjectId);
		json_data.put("p", pageNumber);
		
    	JSONObject json = new JSONObject(json_data);
    	
	    Map<String, String> kvs = new HashMap<String, String>();
	    
	    kvs.put("act", "error_book");
	    kvs.put("json", json+"");
	    
	    PostTask pt = new PostTask(context, errorBookHandler, kvs, getString(R.string.post_url_ln));//第四个参数传递了进行请求的url
	    Thread t = new Thread(pt);
	    t.start();
	    // ErrorBookHandler applies a reply only while ProgressHelper.progressDialog is still
	    // showing, so the dialog is shown as the request starts.
	    int resultCode = ProgressHelper.show(context, "正在网络请求……", t);
	    if (resultCode == -1)   
	    	 
		{ 
	    	  
		}	
	}

	/**
	 * Last parsed reply; navArray and listArray hold its nav and list arrays, all set by
	 * ErrorBookHandler.
	 */
	JSONObject response;
	
	JSONArray navArray;
	
	JSONArray listArray;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		leftLayout.setOnClickListener(new LeftMenuOpenListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// After 1000 ms FooterRefreshTask ends the footer animation, moves to the next page and
		// reloads.
		refreshView.postDelayed(new FooterRefreshTask(this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// After 1000 ms HeaderRefreshTask stamps the refresh time, clears items and reloads page
		// 1.
		refreshView.postDelayed(new HeaderRefreshTask(this), 1000);
	}
	
    /**
     * One listener serves every popup built in uploadImagekemu; it dismisses whichever popup
     * subjectPopup holds at click time.
     */
    private View.OnClickListener popupDismissListener = new PopupDismissListener(this);

	public void  uploadImagekemu(Activity active) {
		// Builds a new popup on each call and stores it in subjectPopup so PopupDismissListener
		// can close it, then anchors it below tv_kemu in the activity's view tree.
		subjectPopup = new ErrorBookSubjectPopupWindow(this,getActivity(), popupDismissListener);
		subjectPopup.showAsDropDown(
				getActivity().findViewById(R.id.tv_kemu), 0, 0);
	}

}
