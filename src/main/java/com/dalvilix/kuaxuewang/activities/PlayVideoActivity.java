/*
 * Plays a video page in a WebView and manages a paged comment list and a dialog for posting
 * comments. onCreate reads the video id from the intent and posts a "weikeplay" request. Opening
 * the comment panel posts "weikepinglun" for one page, and postComment posts "fabupinglun" with
 * the text held in commentText. Each request runs PostTask on its own thread and reports to its
 * own handler field, while ProgressHelper shows a progress indicator tied to that thread.
 * Pull-down and pull-up on the refresh view schedule RefreshRunnable and LoadMoreRunnable one
 * second later.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.ui.CommentInfo;
import com.dalvilix.kuaxuewang.ui.ContextHelper;
import com.dalvilix.kuaxuewang.ui.OnFooterRefreshListener;
import com.dalvilix.kuaxuewang.ui.OnHeaderRefreshListener;
import com.dalvilix.kuaxuewang.ui.PullToRefreshView;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PlayVideoActivity extends Activity implements OnClickListener
,OnFooterRefreshListener, OnHeaderRefreshListener
{
	//播放View
	WebView webView;

	//视频名字
	private String play_name;

	//观看次数
	private String plnum;

	//视频路径
	private String play_path;

	TextView plNumView;

	//评论的切换
	private LinearLayout commentToggle;

	//评论
	private LinearLayout commentPanel;

	//返回
	private TextView backText;

	//评论按钮
	private Button commentButton;

	/**
	 * Inverted toggle: true means the panel is hidden and the next click on the toggle opens it.
	 * It starts true, so the first click shows the panel and loads comments.
	 */
	private boolean commentPanelShown = true;

	//评论列表
	ListView commentList;

	VideoCommentAdapter commentAdapter;

	PullToRefreshView refreshView;

	//功能
	Context context;

	//我的评论
	public Dialog commentDialog;
	/**
	 * Text of the comment to post. postComment reads it, so it has to be set before that call.
	 */
	String commentText;

	String lessonTitle;

	JSONArray commentsJson;

	JSONObject infoJson;

	/**
	 * Value of the "id" intent extra, or null when the extra is absent. It is sent under "id" in
	 * all three requests.
	 */
	String videoId;

	private ContextHelper helper;

	/**
	 * One-based comment page sent as "page". Opening the panel resets it to 1.
	 */
	int page = 1;

	VideoCommentViewHolder commentHolder = null;


	TextView nameView;

	//头部返回
	private LinearLayout backLayout;

	/**
	 * Back replaces the WebView page before finishing, and the key is still passed on to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			//close webview.html
			webView.loadUrl("www.baidu.com");

			finish();
		}

		return super.onKeyDown(keyCode, event);
	}


	public String getPlay_name() {
		return play_name;
	}

	public void setPlay_name(String play_name) {
		this.play_name = play_name;
	}

	public String getPlay_path() {
		return play_path;
	}

	public void setPlay_path(String play_path) {
		this.play_path = play_path;
	}

	public String getPlnum() {
		return plnum;
	}

	public void setPlnum(String plnum) {
		this.plnum = plnum;
	}


	//评论列表
	public ArrayList<CommentInfo> comments;
	static int contentWidth = 0;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			//点击了返回按钮
			case R.id.tv_playvideo_back:
			// The back text and the header back layout both end the activity the same way the back
			// key does.
			case R.id.ll_back:

				//close webview.html
				webView.loadUrl("www.baidu.com");


				finish();
				break;

			//点击了评论
			case R.id.ly_playvideo_comment:
				//显示评论界面
				if (commentPanelShown) {
					// Opening clears the list and restarts at page 1, so each opening reloads
					// comments from the first page instead of appending to what was shown.
					commentPanel.setVisibility(View.VISIBLE);

					//展开获取评论，清空列表
					comments.clear();
					page = 1;

					loadComments();

					commentPanelShown = false;
				}
				else
				{
					// Closing only hides the panel; the loaded comments stay in the list.
					commentPanel.setVisibility(View.GONE);
					commentPanelShown = true;
				}
				break;

			//发表评论
			case R.id.btn_playvideo_comment:
				//先读取xml中的显示视图，讲视图赋值给对话框使用
				View dialogView = LayoutInflater.from(PlayVideoActivity.this).inflate(R.layout.playvideo_comment,null);
				//对话框中的按钮
				Button submitButton = (Button)dialogView.findViewById(R.id.btn_dialog_submit);
				Button cancelButton = (Button)dialogView.findViewById(R.id.btn_dialog_cancle);
				EditText editText = (EditText) dialogView.findViewById(R.id.et_dialog_comment);


				AlertDialog.Builder builder = new AlertDialog.Builder(PlayVideoActivity.this);
				// Not cancelable, so neither back nor a tap outside closes it. The dialog is kept
				// in commentDialog so other code can dismiss it.
				builder.setCancelable(false).setView(dialogView);
				commentDialog = builder.show();

				submitButton.setOnClickListener(new SendCommentClickListener(this,editText));
				cancelButton.setOnClickListener(new DismissDialogClickListener(this));

				break;
		}
	}

	//评论Handler
	private Handler commentsHandler = new VideoCommentsHandler(this);

	//发表评论的Handler
	Handler postHandler = new CommentPostedHandler(this);

	/**
	 * Requests one page of ten comments for videoId on a new thread, and the reply goes to
	 * commentsHandler. Example: with page 3 the json holds id, page 3 as a number and num "10" as
	 * a string.
	 */
	final void loadComments() {
		Map<String,Object> infoMap = new HashMap<>();

		infoMap.put("id", videoId);
		infoMap.put("page",page);
		infoMap.put("num","10");

		JSONObject jsonObjectput = new JSONObject(infoMap);

		Map<String, String> data = new HashMap<>();
		data.put("act", "weikepinglun");
		data.put("json", "" + jsonObjectput);

		// start a comment loading thread
		Thread commentsThread = new Thread(new PostTask(context,
				commentsHandler, data,getString(R.string.post_url_ln)));
		commentsThread.start();

		if(ProgressHelper.show(PlayVideoActivity.this, "正在网络请求……", commentsThread) == -1)
		{
		}
	}

	//发表评论内容
	static void postComment(PlayVideoActivity activity) {
		// The json holds videoId, the uid read through PrefsHelper and commentText, which is sent
		// as it stands, empty or not.
		Map<String,Object> infoMap = new HashMap<>();
		infoMap.put("id", activity.videoId);
		infoMap.put("uid", PrefsHelper.get(activity.context, "uid"));
		infoMap.put("content", activity.commentText);

		JSONObject jsonObjectput = new JSONObject(infoMap);

		Map<String, String> data = new HashMap<>();
		data.put("act", "fabupinglun");
		data.put("json", "" + jsonObjectput);

		// The reply goes to postHandler, so posting and loading reach different handlers.
		Thread postThread = new Thread(new PostTask(activity.context,
				activity.postHandler, data, activity.getString(R.string.post_url_ln)));
		postThread.start();

		ProgressHelper.show(activity, "正在网络请求……", postThread);
	}


	//第一次进入视频播放界面Handler
	private Handler playHandler = new VideoInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_play_video);

		Intent intent = getIntent();
		videoId = intent.getStringExtra("id");

		helper = new ContextHelper(context);
		refreshView = (PullToRefreshView)findViewById(R.id.playvideo_pull_refresh_view);

		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		context = this;

		comments = new ArrayList<>();
		//视频播放view
		webView = (WebView)findViewById(R.id.webview);

		//返回，视频名字，点击数目，评论开关，评论，播放初始界面，播放初始界面评论按钮
		backText = (TextView)findViewById(R.id.tv_playvideo_back);
		nameView = (TextView)findViewById(R.id.tv_playvideo_name);
		plNumView = (TextView)findViewById(R.id.tv_playvideo_plnum);
		commentToggle = (LinearLayout)findViewById(R.id.ly_playvideo_comment);
		commentPanel = (LinearLayout)findViewById(R.id.ly_comment);
		commentButton = (Button)findViewById(R.id.btn_playvideo_comment);
		commentList = (ListView)findViewById(R.id.lv_playvideo_list);
		backLayout = (LinearLayout)findViewById(R.id.ll_back);

		//注册监听器
		backLayout.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		backText.setOnClickListener(this);
		commentToggle.setOnClickListener(this);

		//请求视频信息
		Map<String,Object> infoMap = new HashMap<>();
		infoMap.put("id", videoId);

		JSONObject infoJson = new JSONObject(infoMap);

		Map<String,String> data = new HashMap<>();
		data.put("act", "weikeplay");
		data.put("json", "" + infoJson);

		// playHandler is a field initializer, so it already exists when onCreate runs and can be
		// passed here.
		Thread videoInfoThread = new Thread(new PostTask(context,playHandler,data,getString(R.string.post_url_ln)));
		videoInfoThread.start();

		ProgressHelper.show(PlayVideoActivity.this,"正在网络请求……",videoInfoThread);

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		// Waits 1000 ms on the refresh view's UI thread, then runs LoadMoreRunnable with this
		// activity.
		refreshView.postDelayed(new LoadMoreRunnable(this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		// Same one-second delay, then RefreshRunnable runs.
		refreshView.postDelayed(new RefreshRunnable(this), 1000);
	}


}
