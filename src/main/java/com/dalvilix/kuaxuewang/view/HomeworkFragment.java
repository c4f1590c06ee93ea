/*
 * Shows the student's homework grid. onCreateView inflates the layout and creates an empty
 * homeworkList with an adapter that shares it, and onActivityCreated wires the left button to the
 * side menu. Each onResume empties the list and posts a "homework" request with the saved uid on a
 * background thread while a progress dialog shows. HomeworkHandler then fills the list from the
 * reply and redraws the grid.
 */
package com.dalvilix.kuaxuewang.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.ui.HomeworkItem;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("InflateParams") public final class HomeworkFragment extends
		Fragment {
	
	private GridView gridView;
	
	Context context;
	
	private LinearLayout leftLayout;
	private View rootView;
	
	JSONObject response = null;
	
	ArrayList<HomeworkItem> homeworkList;
	
	JSONArray homeworkArray = null;
	
	HomeworkAdapter adapter;
	
	/**
	 * Built with the fragment, before onCreateView, and handed to every PostTask this fragment
	 * starts.
	 */
	private Handler handler = new HomeworkHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		leftLayout.setOnClickListener(new LeftMenuClickListener(this));
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = this.getActivity();
		
		rootView = inflater.inflate(R.layout.activity_super_main3,null);
		leftLayout =(LinearLayout) rootView.findViewById(R.id.ll_left);
		
		gridView = (GridView)rootView.findViewById(R.id.gv_homework);

		
		homeworkList = new ArrayList<HomeworkItem>();
		
		adapter = new HomeworkAdapter(this, context, homeworkList);
		
		gridView.setAdapter(adapter);
		
	
		
		return rootView;

	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		 homeworkList.clear();//防止重载时数据重复显示
		// Redrawing at once shows an empty grid while the new request runs.
		adapter.notifyDataSetChanged();
		
		Map<String, Object> map = new HashMap<String, Object>();
		// The request body is a JSON object holding only uid, sent as the "json" form value next
		// to act=homework.
		map.put("uid", PrefsHelper.get(this.context, "uid"));
		JSONObject jsonObject = new JSONObject(map);
		
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("act", "homework");
		parameters.put("json", jsonObject+"");
		
		PostTask postTask = new PostTask(this.context, this.handler, parameters, this.getString(R.string.post_url_ln));
		Thread t = new Thread(postTask);
		t.start();
		// The dialog is given the request thread, and HomeworkHandler accepts a reply only while
		// this dialog is still showing.
		ProgressHelper.show(this.context, "正在网络请求……", t);
		
	}

}
