/*
 * Shows the personal center screen with an unread-message count and rows for password change,
 * messages, feedback, logout and version check, each wired to its own listener in onCreate.
 * onCreate also sends a userinfo request for the stored uid, and the reply goes to
 * userInfoHandler. checkVersion reads this app's installed version into versionCode and
 * versionName, then starts a VersionCheckThread. showUpdateDialog presents updateMessage with
 * update and cancel buttons.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.wjl.daoxuewang.R;

import java.util.HashMap;
import java.util.Map;

//个人中心
public class PersonCenterActivity extends Activity {

	private LinearLayout backLayout, accountLayout, changePwdLayout,
			messageLayout, feedbackLayout, versionLayout;
	private Button logoutButton;
	Context context;
	private TextView listNumText;//消息个数
	JSONObject userJson;
	TextView userNameText;

	Handler updateHandler;
	AlertDialog.Builder updateDialogBuilder = null;

	private Handler userInfoHandler = new PersonInfoHandler(this);

	/**
	 * The values -1 and "" mean the version has not been read yet. They stay that way if the
	 * package lookup in checkVersion fails.
	 */
	int versionCode = -1;
	String versionName = "";
	int latestVersionCode = -1;
	String latestVersionName = "";
	String updateMessage = "";

	// 读取当前版本后启动版本检查线程
	static void checkVersion(PersonCenterActivity activity) {
		PackageManager packageManager = activity.context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					activity.context.getPackageName(), 0);
			activity.versionName = packageInfo.versionName;
			activity.versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The check thread starts even when the lookup threw. In that case versionCode is still -1
		// and versionName is still "".
		new VersionCheckThread(activity).start();
	}

	/**
	 * Shows updateMessage as it stands when this is called. The buttons are handled by
	 * UpdateConfirmListener and DialogDismissListener.
	 */
	static void showUpdateDialog(PersonCenterActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		builder.setTitle("\u8f6f\u4ef6\u5347\u7ea7")
				.setMessage(activity.updateMessage)
				.setPositiveButton("\u66f4\u65b0", new UpdateConfirmListener(activity))
				.setNegativeButton("\u53d6\u6d88", new DialogDismissListener(activity));
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_super_main6);
		backLayout = (LinearLayout) findViewById(R.id.ll_left);
		accountLayout = (LinearLayout) findViewById(R.id.ly_zhanghao);
		changePwdLayout = (LinearLayout) findViewById(R.id.ly_change_pwd);
		messageLayout = (LinearLayout) findViewById(R.id.ly_message);
		listNumText = (TextView) findViewById(R.id.tv_list_num_one);

		feedbackLayout = (LinearLayout) findViewById(R.id.ly_comment_feedback);
		versionLayout = (LinearLayout) findViewById(R.id.ly_version);
		logoutButton = (Button) findViewById(R.id.btn_back_login);
		userNameText = (TextView) findViewById(R.id.tv_user_name);
		// This text shows AppConfig.userToken, the unread count. onResume reads it again so a
		// change made elsewhere shows on return.
		listNumText.setText(AppConfig.userToken);
		// This local variable hides the backLayout field. The listener is set on the ll_back view,
		// while the field holds the ll_left view and gets no listener here.
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.ll_back);
		backLayout.setOnClickListener(new BackClickListener(this));
		changePwdLayout
				.setOnClickListener(new PersonCenterChangePasswordListener(this));
		messageLayout.setOnClickListener(new MessageClickListener(this));
		feedbackLayout.setOnClickListener(new FeedBackClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
		versionLayout.setOnClickListener(new VersionCheckClickListener(this));
		updateHandler = new UpdateCheckHandler(this);

		// Only uid goes into the json field, sent beside act=userinfo.
		Map<String, Object> params = new HashMap<>();
		params.put("uid", PrefsHelper.get(context, "uid"));
		JSONObject jsonObj = new JSONObject(params);
		Map<String, String> paramMap = new HashMap<>();
		paramMap.put("act", "userinfo");
		paramMap.put("json", jsonObj + "");
		Thread thread = new Thread(new PostTask(context, userInfoHandler, paramMap,
				getString(R.string.post_url_ln)));
		thread.start();
		ProgressHelper.show(context, "正在网络请求……", thread);

	}

	@Override
	public void onResume() {
		super.onResume();
		listNumText.setText(AppConfig.userToken);
	}

}
