/*
 * Shows the continue-test list for one kemu_id page by page. onCreate sets up the list,
 * pull-to-refresh view and back button and reads kemu_id, but loads nothing. onResume resets items
 * and pageNo to 1 and calls requestContinueData. That method posts act "keep_on" with zs_id and p
 * on a background PostTask, whose reply goes to handler. Pull gestures post HeaderRefreshTask or
 * FooterRefreshTask a second later, and items and pageNo are the state those tasks and the handler
 * share with this class.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.ui.KnowledgeItem;
import com.dalvilix.kuaxuewang.ui.OnFooterRefreshListener;
import com.dalvilix.kuaxuewang.ui.OnHeaderRefreshListener;
import com.dalvilix.kuaxuewang.ui.PullToRefreshView;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JiXuCeShiActivity extends Activity implements
	OnHeaderRefreshListener, OnFooterRefreshListener{
	private LinearLayout leftLayout;
	private String kemuId;
	ListView kemuListView;
	JSONObject json;
	JSONArray jsonArray;
	Context context;
ContinueTestAdapter adapter;//适配器
	
	int pageNo = 1;
	
	String refreshTime;
	
	PullToRefreshView pullRefreshView;
	
	ArrayList<KnowledgeItem> items;
	
	/**
	 * Built with the object, so it exists before onResume first sends a request.
	 */
	private Handler handler = new ContinueTestHandler(this);
	
	/**
	 * 向服务器获取数据
	 */
	@SuppressWarnings("deprecation")
	final void requestContinueData(){
		// The page sent is pageNo as it is now, so the value must be set before the call, as
		// onResume does by resetting it to 1.
		Map<String, Object> jsonContinuePut = new HashMap<String, Object>();
		jsonContinuePut.put("uid", PrefsHelper.get(context, "uid"));
		jsonContinuePut.put("zs_id", kemuId);
		jsonContinuePut.put("p", pageNo);
		JSONObject jsonObject = new JSONObject(jsonContinuePut);
		Map<String, String> request = new HashMap<String, String>();
		request.put("act", "keep_on");
		request.put("json", "" + jsonObject);
		PostTask getData = new PostTask(context, handler, request, getString(R.string.post_url_ln));
		Thread thread = new Thread(getData);
		thread.start();
		if(ProgressHelper.show(this, "正在网络请求……", thread) == -1) {  
			 }  
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android refuses window features once content is
		// set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ji_xu_ce_shi);
		context=this;
		kemuListView = (ListView) this.findViewById(R.id.lv_zx_jx);
		items = new ArrayList<KnowledgeItem>();
		pullRefreshView = (PullToRefreshView) this.findViewById(R.id.zx_jx_pull_refresh_view);
		leftLayout=(LinearLayout) this.findViewById(R.id.ll_jixu_left);
		leftLayout.setOnClickListener(new ContinueTestBackListener(this));
		pullRefreshView.setOnHeaderRefreshListener(this);  
        pullRefreshView.setOnFooterRefreshListener(this); 
		Intent intent = this.getIntent();
	    // Read after the listeners are set but before onResume, so the first request already has
	    // it. Without the extra it is null.
	    kemuId = intent.getStringExtra("kemu_id");
	}
	

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// View.postDelayed runs the task on the UI thread after 1000 ms.
		pullRefreshView.postDelayed(new HeaderRefreshTask(this), 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		pullRefreshView.postDelayed(new FooterRefreshTask(this), 1000);
	}
	
	
	/**
	 * 进入页面加载数据
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate and again on each return to the screen, so the list always
		// reloads from page 1 and anything added afterwards starts from an empty list.
		items.clear();//清空数据，重新载入数据
		pageNo = 1;
		requestContinueData();
	}
}
