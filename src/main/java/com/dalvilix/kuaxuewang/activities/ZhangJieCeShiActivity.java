/*
 * Requests chapter data for one id and keeps group and child lists for an expandable list view.
 * onCreate reads "nianji_id" and "kemu_id" from the intent. It then posts the "zj" action on a
 * background thread with the uid from PrefsHelper and that id, and the reply goes to a
 * ZhangJieHandler while a progress indicator is shown. Only the back layout gets a click listener,
 * and it finishes the activity.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhangJieCeShiActivity extends Activity implements OnClickListener
{

	//布局
	private LinearLayout backLayout;
	
	private LinearLayout listLayout;
	
	ExpandableListView expandableList;

	Context context;
	
	/**
	 * Filled from the "nianji_id" extra and sent as "zj_id".
	 */
	private String chapterId;			//章节页的id	
	
	JSONObject requestJson;

	JSONArray resultArray;
	JSONArray dataArray;
	String selectedId = "";

	/**
	 * These start as empty lists and zero-length arrays, so reading them before the reply arrives
	 * finds no groups instead of null. childNames and childIds have no initializer and stay null
	 * until assigned.
	 */
	List childNameLists = new ArrayList();
	List childIdLists = new ArrayList();
	List<String> groupNames = new ArrayList<String>();
	
	List childNames;			//基础table的母list
	List childIds;			//子list
	 String[] groupNameArray = new String[]{};
	 List<String> groupIds = new ArrayList<String>();
	 String[] groupIdArray = new String[]{};
	 String[][] childNameArrays = new String[][]{};
	 String[][] childIdArrays = new String[][]{};

	
	String childIdStr;
	String childNameStr;
	String kemuId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zhang_jie_ce_shi);
		
		context = this;
		
		backLayout = (LinearLayout)findViewById(R.id.ll_zj_left);
		listLayout = (LinearLayout)findViewById(R.id.ly_zx_zj_list);
		expandableList = (ExpandableListView)findViewById(R.id.elv_zj_list_open);

		//注册一系列监听
		backLayout.setOnClickListener(this);
		
		//获取传过来的数据年级id
		Intent intent = getIntent();
		chapterId = intent.getStringExtra("nianji_id");
		kemuId = intent.getStringExtra("kemu_id");
		
		//读取章节信息
		Map<String,Object> infoMap = new HashMap<>();
		infoMap.put("uid", PrefsHelper.get(context, "uid"));
		infoMap.put("zj_id", chapterId);
		
		JSONObject jsonObject = new JSONObject(infoMap);
		// Logs the request json at verbose level before it is sent.
		Log.v("ZhangJieCeShiActivity", "jsonObjectput" + jsonObject);

		Map<String,String> data = new HashMap<>();
		data.put("act", "zj");
		data.put("json", "" + jsonObject);
		
		Thread thread = new Thread(new PostTask(context, handler, data,getString(R.string.post_url_ln)));


		thread.start();
		
		ProgressHelper.show(context, "正在网络请求……", thread);
	}

	//Handler
	private Handler handler = new ZhangJieHandler(this);

	@Override
	public void onClick(View view) {
		// Only the back layout is registered with this listener, so any other id matches no case
		// and does nothing.
		switch(view.getId()){
		case R.id.ll_zj_left:
			finish();
			break;
		}
		
	}


}
