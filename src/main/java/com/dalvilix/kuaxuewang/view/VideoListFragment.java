/*
 * Shows a paged grid of videos filtered by subject, version, grade and search text. loadVideos
 * posts the filters as JSON on a background thread, and the reply goes to responseHandler. Views
 * are built only when AppConfig.userName is "2". Header and footer pulls schedule runnables that
 * reset or advance page and call loadVideos again, and each filter dropdown is built anew and kept
 * in the field that its matching Dismiss listener closes.
 */
package com.dalvilix.kuaxuewang.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.ui.ContextHelper;
import com.dalvilix.kuaxuewang.ui.OnFooterRefreshListener;
import com.dalvilix.kuaxuewang.ui.OnHeaderRefreshListener;
import com.dalvilix.kuaxuewang.ui.PullToRefreshView;
import com.dalvilix.kuaxuewang.ui.VideoInfo;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class VideoListFragment extends android.support.v4.app.Fragment implements OnFooterRefreshListener, OnHeaderRefreshListener {

	@Override
	public final void onHeaderRefresh(PullToRefreshView view) {
		// Delays the reload by 1000 ms on the UI thread. HeaderRefreshRunnable then finishes the
		// header animation and restarts at page 1.
		refreshView.postDelayed(new HeaderRefreshRunnable(this), 1000); 
	}

	/**
	 * Assigned only in the "2" branch of onCreateView; both refresh callbacks and their runnables
	 * use it.
	 */
	PullToRefreshView refreshView;
	
	@Override
	public final void onFooterRefresh(PullToRefreshView view) {
		// Uses the same one-second delay, after which FooterRefreshRunnable moves on to the next
		// page.
		refreshView.postDelayed(new FooterRefreshRunnable(this), 1000); 
	}

	/**
	 * Given to videoAdapter; HeaderRefreshRunnable clears it before reloading.
	 */
	ArrayList<VideoInfo> videoList;
	Context context;
	private View rootView;
	private ContextHelper loadingDialog;
	JSONObject response;
	JSONArray subjectItems;
	JSONArray versionItems;
	JSONArray gradeItems;
	private GridView gridView;
	VideoGridAdapter videoAdapter;
	/**
	 * Page number sent as "page". It starts at 1, goes back to 1 on a header pull and rises by one
	 * on each footer pull.
	 */
	int page = 1;
	VideoGridViewHolder boundHolder = null;
	String lastUpdateTime; 
	/**
	 * Filter values sent as kemu, banben, nianji and search; all four start empty.
	 */
	String subjectId = "";
	String versionId = "";
	String gradeId = "";
	String searchText = "";
	/**
	 * Starts at 1; both refresh runnables set it to 4 just before they call loadVideos.
	 */
	int refreshMode = 1;
	private LinearLayout leftLayout;
	private RelativeLayout subjectFilter;
	private RelativeLayout versionFilter;
	private RelativeLayout gradeFilter;
	TextView subjectLabel;
	TextView versionLabel;
	TextView gradeLabel;
	private Button searchButton; 
	EditText searchInput; // 用于搜索功能的关键字输入框
	ListView versionList; // 版本数据列表
	BanbenAdapter versions; // 版本数据列表的适配器
	BanbenPopupWindow versionPopup; // 版本数据列表的弹出框对象
	ListView subjectList; // 科目数据列表
	KemuAdapter subjects; // 科目数据列表的适配器
	KemuPopupWindow subjectPopup; // 科目数据列表的弹出框对象
	ListView gradeList; // 年级数据列表
	NianjiAdapter gradeAdapter; // 年级数据列表的适配器
	NianjiPopupWindow gradePopup; // 年级数据列表的弹出框对象

	/**
	 * Created with the fragment and passed to each new popup. Each one dismisses the popup held in
	 * its matching field.
	 */
	private OnClickListener subjectPopupListener = new DismissSubjectPopupListener(this);
	private OnClickListener versionPopupListener = new DismissVersionPopupListener(this);
	private OnClickListener gradePopupListener = new DismissGradePopupListener(this);
	
	/**
	 * Packs the current filters, the page, a page size of "6" and the uid from preferences into a
	 * JSON object, then sends it as the "json" field beside act=weike. The request starts on a new
	 * thread while ProgressHelper shows a dialog for it, and the result comes back through
	 * responseHandler rather than as a return value.
	 */
	final void loadVideos() { 
		Map<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("uid", PrefsHelper.get(context, "uid"));
		requestMap.put("kemu", this.subjectId);
		requestMap.put("banben", this.versionId);
		requestMap.put("nianji", this.gradeId);
		requestMap.put("search", this.searchText);
		requestMap.put("page", this.page);
		requestMap.put("num", "6");
		JSONObject requestParams = new JSONObject(requestMap);

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("act", "weike");
		// Concatenating with "" calls toString, which yields the JSON text.
		parameters.put("json", requestParams + "");

		PostTask netTask = new PostTask(context, responseHandler, parameters, getString(R.string.post_url_ln));
		Thread conn = new Thread(netTask);
		conn.start();
		int resultCode = ProgressHelper.show(context, "正在网络请求……", conn);
		if (resultCode == -1) {
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// leftLayout is assigned only in the "2" branch of onCreateView; without a view there is
		// nothing to wire.
		if (leftLayout != null) {
			leftLayout.setOnClickListener(new OpenLeftMenuListener(this));
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		// For any other userName nothing is inflated, and rootView is returned as it stands.
		if (AppConfig.userName.equals("2")) {
			rootView = inflater.inflate(R.layout.activity_super_main2, null);
			leftLayout = (LinearLayout)rootView.findViewById(R.id.ll_left);
			subjectLabel = (TextView)rootView.findViewById(R.id.tv_kemu); 
			versionLabel = (TextView)rootView.findViewById(R.id.tv_banben); 
			gradeLabel = (TextView)rootView.findViewById(R.id.tv_nianji);
			searchButton = (Button)rootView.findViewById(R.id.btn_video_sousuo);
			searchInput = (EditText)rootView.findViewById(R.id.et_video_sousuo);
			subjectFilter = (RelativeLayout)rootView.findViewById(R.id.rl_kemus);
			versionFilter = (RelativeLayout)rootView.findViewById(R.id.rl_banbens);
			gradeFilter = (RelativeLayout)rootView.findViewById(R.id.rl_nianjis);
			refreshView = (PullToRefreshView)rootView.findViewById(R.id.grid_pull_refresh_view);
			// The fragment itself receives both pull callbacks.
			refreshView.setOnHeaderRefreshListener(this);
			refreshView.setOnFooterRefreshListener(this);
			videoList = new ArrayList<VideoInfo>();
			loadingDialog = new ContextHelper(this.context);
			gridView = (GridView)rootView.findViewById(R.id.video_gridview);
			videoAdapter = new VideoGridAdapter(this, context, videoList);
			gridView.setAdapter(videoAdapter);
			// The first page is requested once the adapter is attached, using the current filters.
			loadVideos();
			gridView.setOnItemClickListener(new VideoItemClickListener(this));
			subjectFilter.setOnClickListener(new VideoUploadKemuClickListener(this));
			versionFilter.setOnClickListener(new VideoUploadBanbenClickListener(this));
			gradeFilter.setOnClickListener(new VideoUploadNianjiClickListener(this));
			searchButton.setOnClickListener(new SearchClickListener(this));
		}
		return rootView;
	}
	
	/**
	 * Created when the fragment is constructed, so it already exists when the first loadVideos in
	 * onCreateView passes it to PostTask.
	 */
	private Handler responseHandler = new VideoSearchHandler(this);
	
	/**
	 * Builds a new version popup on every call, replaces versionPopup with it, and shows it below
	 * tv_banben with no offset.
	 */
	public final void uploadImagebanben(Activity activity) {
		versionPopup = new BanbenPopupWindow(this,getActivity(), versionPopupListener);
		versionPopup.showAsDropDown(getActivity().findViewById(R.id.tv_banben), 0, 0);
	}
	
	/**
	 * Does the same for subjects, showing the popup below tv_kemu.
	 */
	public final void uploadImagekemu(Activity activity){
		subjectPopup = new KemuPopupWindow(this, getActivity(), subjectPopupListener);
		subjectPopup.showAsDropDown(getActivity().findViewById(R.id.tv_kemu), 0, 0); 
	}
	
	/**
	 * Does the same for grades, showing the popup below tv_nianji.
	 */
	public final void uploadImagenianji(Activity activity){
		gradePopup = new NianjiPopupWindow(this, getActivity(), gradePopupListener);
		gradePopup.showAsDropDown(getActivity().findViewById(R.id.tv_nianji), 0, 0); 
	}
}
