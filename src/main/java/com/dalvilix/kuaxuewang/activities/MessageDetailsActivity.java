/*
 * Shows one message that MessageActivity passes in as string extras. While the screen is open, it
 * posts a "duxiaoxi" request carrying the message id on a background thread, with a progress
 * dialog tied to that thread and the reply going to MessageDetailsHandler.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.wjl.daoxuewang.R;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailsActivity extends Activity implements View.OnClickListener {

	private LinearLayout leftLayout;
	private TextView backButton;
	private TextView delButton;
	private TextView titleView;
	private TextView contentView;
	private TextView timeView;
	Context context = null;

	private String id;
	private String content;
	private String sendTime;
	private String bread;

	JSONObject jsonObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message_details);
		context = this;

		backButton = (TextView) findViewById(R.id.tv_msg_back);
		leftLayout = (LinearLayout) findViewById(R.id.ll_left);

		titleView = (TextView) findViewById(R.id.tv_msg_title);
		timeView = (TextView) findViewById(R.id.tv_msg_time);
		contentView = (TextView) findViewById(R.id.tv_msg_content);
		delButton = (TextView) findViewById(R.id.tv_msg_del);

		backButton.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		delButton.setOnClickListener(this);

		// All four extras are read as strings; a missing one comes back null.
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		content = intent.getStringExtra("content");
		sendTime = intent.getStringExtra("sendtime");
		bread = intent.getStringExtra("bread");

		// No title extra is passed, so the title line shows the message content as well.
		titleView.setText(content);
		timeView.setText(sendTime);
		contentView.setText(content);

		// The request body is act "duxiaoxi" plus a json string holding only the id, for example
		// {"id":"12"} for a message whose id is 12.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		JSONObject jsonObject = new JSONObject(map);
		Map params = new HashMap();
		params.put("act", "duxiaoxi");
		params.put("json", "" + jsonObject);
		Thread taskThread = new Thread(new PostTask(context, handler, params,
				getString(R.string.post_url_ln)));

		taskThread.start();
		ProgressHelper.show(context, "正在网络请求……", taskThread);
	}

	@Override
	public void onClick(View v) {
		// ll_left and tv_msg_back close the screen. A tap on tv_msg_del reaches default and does
		// nothing.
		switch (v.getId()) {
		case R.id.tv_msg_back:
		case R.id.ll_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Initialized with the instance, so it is non-null when onCreate hands it to PostTask.
	 */
	private Handler handler = new MessageDetailsHandler(this);
}
