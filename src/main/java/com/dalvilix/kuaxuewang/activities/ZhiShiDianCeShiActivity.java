/*
 * When created, this screen posts a request for the knowledge-point data of one subject, and the
 * reply goes to a ZhiShiDianCeShiHandler bound to the activity. The subject id comes from the
 * "kemu_id" intent extra and the user id from preferences. Both are packed into a JSON body and
 * sent with act "zs" by a PostTask on a background thread, while a progress dialog is shown. The
 * back layout is the only view registered with this click listener.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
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

/**
 * 知识点测试界面
 */
public class ZhiShiDianCeShiActivity extends Activity implements View.OnClickListener {
	
	Context context;
	private LinearLayout backLayout;
	String subjectId;
	JSONObject json;
	JSONArray zsArray;
	private LinearLayout listLayout;
	List childNames;
	List childIds;
	JSONArray childArray;
	String selectedId;
	String childNameStr;
	ExpandableListView listView;
	
	List childNameLists = new ArrayList();
	List childIdLists = new ArrayList();
	List<String> groupNames = new ArrayList<String>();
	String[] groupNameArray = new String[]{};
	List<String> groupIds = new ArrayList<String>();
	String[] groupIdArray = new String[]{};
	String[][] childNameArrays = new String[][]{};
	String[][] childIdArrays = new String[][]{};
	String childIdStr = "";
	
	
	
	
	/**
	 * Created during construction, which happens on the main thread, so the handler delivers
	 * replies there even though the request runs on another thread.
	 */
	private Handler handler = new ZhiShiDianCeShiHandler(this);
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zhi_shi_dian_ce_shi);
		
		context = this;
		backLayout = (LinearLayout) findViewById(R.id.ll_zsd_left);
		listLayout = (LinearLayout) findViewById(R.id.ly_zsd_zj_list);
		listView = (ExpandableListView) findViewById(R.id.elv_zsd_list_open);
		backLayout.setOnClickListener(this);
		
		Intent intent = getIntent();
		// The subject id is sent as "zs_id" below; if the extra is absent the value is null.
		subjectId = intent.getStringExtra("kemu_id");
		
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", PrefsHelper.get(context, "uid"));
		map.put("zs_id", subjectId);
		// fastjson wraps the map. The string concatenation in the params step serialises it to
		// JSON text holding the uid and zs_id keys.
		JSONObject jsonObjectput = new JSONObject(map);
		Log.v("ZhiShiDianCeShiActivity", "jsonObjectput" + jsonObjectput);
		Map<String, String> params = new HashMap<String, String>();
		params.put("act", "zs");
		params.put("json", jsonObjectput + "");
		Thread dataThread = new Thread(new PostTask(context, handler, params,
				context.getString(R.string.post_url_ln)));

		// The post runs on its own thread, and ProgressHelper.show receives that thread object
		// together with the context and message.
		dataThread.start();
		ProgressHelper.show(context, "正在网络请求……", dataThread);	
	
		
		
		
		
	}



	@Override
	public void onClick(View v) {
		// Dispatch is by view id; with only the back layout registered here, every other case
		// takes the empty default branch.
		switch (v.getId()) {
		case R.id.ll_zsd_left:
			finish();
			break;

		default:
			break;
		}
		
	}

}
