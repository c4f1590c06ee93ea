/*
 * Shows a paged, pull-to-refresh list of questions for the subject id taken from the "kemu_id"
 * extra. loadWrongQuestions posts the "test_error" action on a background thread with the uid from
 * PrefsHelper, that id and the page number, and the reply goes to a CuoTiListHandler. The
 * questions list is the one given to CuoTiListAdapter. Pull-down and pull-up each schedule their
 * task one second later.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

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

public class ZaiXianCuoTiBenActivity extends Activity implements OnItemClickListener
,OnFooterRefreshListener, OnHeaderRefreshListener
{
	/**
	 * The empty default is overwritten in onCreate by the extra, which is null when the intent
	 * lacks it.
	 */
	private String kemuId = "";
	
	PullToRefreshView refreshView;
	
	//标题栏关闭按钮
	private LinearLayout backLayout;
	
	private ListView listView;
	
	CuoTiListAdapter adapter;

	Context context;
	
	JSONObject requestJson;
	//请求的结果
	JSONArray resultArray;
	
	ArrayList<QuestionInfo> questions;
	
	//页数
	int page = 1;
	
	//科目
	String subject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zai_xian_cuo_ti_ben);
		
		kemuId = getIntent().getStringExtra("kemu_id");
		
		context = this;
		
		refreshView = (PullToRefreshView)findViewById(R.id.main_pull_refresh_view);		
		
		listView = (ListView)findViewById(R.id.lv_zxct_content_list);
		
		backLayout = (LinearLayout)findViewById(R.id.ll_jixu_left);
		
		backLayout.setOnClickListener(new CuoTiCloseListener(this));

		questions = new ArrayList<>();
		
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView.setOnItemClickListener(this);
		
		// The adapter receives the same questions list created just above.
		adapter = new CuoTiListAdapter(ZaiXianCuoTiBenActivity.this, context, questions);
		listView.setAdapter(adapter);

		// The handler field already exists at this point, since field initializers run when the
		// activity is constructed, before onCreate.
		loadWrongQuestions();
	}

	//从后台取数据,加载错题
	final void loadWrongQuestions() {
		
		Map<String,Object> infoMap = new HashMap<>();
		Map<String,String> data = new HashMap<>();
		infoMap.put("uid", PrefsHelper.get(context, "uid"));
		infoMap.put("km_id", kemuId);
		// page is sent as a number under key "p" and starts at 1.
		infoMap.put("p",page);

		JSONObject jsonObjectput = new JSONObject(infoMap);
		
		
		data.put("act", "test_error");
		data.put("json", "" + jsonObjectput);
		Thread thread = new Thread(new PostTask(context, handler, data,getString(R.string.post_url_ln)));

		
		thread.start();
		
		if(ProgressHelper.show(context, "正在网络请求……", thread) == -1)
		{
		}

	}

	//错题handler
	private Handler handler = new CuoTiListHandler(this);

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Both refresh directions wait 1000 ms on the refresh view's thread before running their
		// task with this activity.
		refreshView.postDelayed(new CuoTiHeaderRefreshTask(ZaiXianCuoTiBenActivity.this), 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new CuoTiFooterRefreshTask(ZaiXianCuoTiBenActivity.this), 1000);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}	
	
}
