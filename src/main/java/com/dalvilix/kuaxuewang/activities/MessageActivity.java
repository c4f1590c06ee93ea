/*
 * Shows a paged list of messages for the stored uid, reloaded from the first page each time the
 * screen resumes. loadMessages posts the request on a background thread through PostTask, shows a
 * progress dialog tied to that thread, and hands the reply to MessageHandler. Pull-down and
 * pull-up gestures on the PullToRefreshView post MessageRefreshTask and MessageLoadMoreTask after
 * a one-second delay. The messages list is shared by the adapter and the item click handler, which
 * forwards the tapped message's fields to MessageDetailsActivity.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

public class MessageActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, OnFooterRefreshListener, OnHeaderRefreshListener {

	private LinearLayout leftLayout;
	private ListView listView;
	private TextView backButton;
	private TextView delButton;
	Context context;
	MessageAdapter adapter;
	String title;
	ArrayList<QuestionInfo> messages;
	PullToRefreshView refreshView;
	/**
	 * Page number sent with each request; onResume resets it to 1.
	 */
	int page = 1;

	JSONObject jsonObject;
	JSONArray jsonArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message);
		leftLayout = (LinearLayout) findViewById(R.id.ll_left);
		leftLayout.setOnClickListener(this);
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		messages = new ArrayList<QuestionInfo>();
		context = this;
		backButton = (TextView) findViewById(R.id.tv_message_back);
		backButton.setOnClickListener(this);
		delButton = (TextView) findViewById(R.id.tv_message_del);
		listView = (ListView) findViewById(R.id.lv_message_list);

		listView.setOnItemClickListener(this);

		adapter = new MessageAdapter(this, this, messages);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing and notifying before the reload keeps the previous entries from staying on
		// screen while the first page is fetched again.
		messages.clear();
		adapter.notifyDataSetChanged();
		page = 1;
		loadMessages();
	}

	/**
	 * Sends act "xiaoxi" plus a json string holding uid, page and num "10", which asks for ten
	 * messages of the current page; the request runs off the UI thread and reports back through
	 * handler.
	 */
	final void loadMessages() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", PrefsHelper.get(context, "uid"));
		map.put("page", page);
		map.put("num", "10");
		JSONObject jsonObject = new JSONObject(map);

		Map params = new HashMap();
		params.put("act", "xiaoxi");
		params.put("json", "" + jsonObject);

		Thread taskThread = new Thread(new PostTask(context, handler, params,
				getString(R.string.post_url_ln)));

		taskThread.start();
		int result = ProgressHelper.show(this, "正在网络请求……", taskThread);
		if (result == -1) {

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;
		case R.id.tv_message_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(MessageActivity.this,
				MessageDetailsActivity.class);
		// The id is turned into a String with + "" because MessageDetailsActivity reads every
		// extra with getStringExtra.
		intent.putExtra("id", messages.get(position).getId() + "");
		intent.putExtra("content", messages.get(position).getContent());
		intent.putExtra("bread", messages.get(position).getBread());
		intent.putExtra("sendtime", messages.get(position).getSendtime());
		startActivity(intent);
	}

	/**
	 * Created as a field initializer, so it exists before onCreate and onResume send any request.
	 */
	private Handler handler = new MessageHandler(this);

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Posting through the view delays the task by one second and runs it on the UI thread.
		refreshView.postDelayed(new MessageLoadMoreTask(this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new MessageRefreshTask(this), 1000);
	}
}
