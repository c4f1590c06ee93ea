/*
 * Runs the home screen. It has eight menu entries: seven of them open MainActivity with their
 * number, and the eighth opens an exit popup. onCreate binds the views, reads the installed
 * version, starts HomeVersionCheckThread, and sizes the message list to a share of the screen
 * height. Each onResume fetches the first 15 messages ("xiaoxi") through PostTask, and
 * HomeMainDataHandler handles the reply. The exit and change-password popups are held in fields
 * that static helpers reset to null, and showUpdateDialog builds the upgrade prompt from
 * updateMessage. The back key is swallowed by onKeyDown.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.wjl.daoxuewang.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页
 */

public class HomeMainActivity extends Activity implements View.OnClickListener {
	
	

	RelativeLayout oneTextContainer, listTextLayout;
	private RelativeLayout listLayout;
	private RelativeLayout oneLayout;
	private RelativeLayout moreMessageLayout;
	private LinearLayout menuHome1, menuHome2, menuHome3, menuHome4,
			menuHome5, menuHome6, menuHome7, menuHome8; // 八个 menu菜单 的xml 按钮
	TextView listNumOneView, listNumView, contentView, timeView; // 文字
	ImageView firstImageView;
	ListView messageListView;
	/**
	 * This field is static and public. It is reassigned in onCreate to a handler bound to the
	 * newest instance, so code outside the class reaches that instance through it.
	 */
	public static Handler messageHandler;
	Context context = null;

	MessageListAdapter messageAdapter;
	AlertDialog.Builder updateMessageBuilder = null;

	JSONObject dataObject;
	JSONArray messageArray;

	/**
	 * Stays -1, and versionName stays "", if the package lookup in onCreate throws.
	 */
	int versionCode = -1;
	private String versionName = "";

	int pendingCode = -1;
	/**
	 * updateMessage is the body text that showUpdateDialog shows, so it must be filled in before
	 * that call.
	 */
	String versionUrl = "", updateMessage = "";

	private Handler responseHandler = new HomeMainDataHandler(this);

	/**
	 * Each popup field holds the popup while it is open; clearExitPopup and clearChangePwdPopup
	 * set it back to null.
	 */
	PopupWindow exitPopup = null;
	PopupWindow changePwdPopup = null;

	/** 软件升级提示 */
	static void showUpdateDialog(HomeMainActivity activity) {
		// Uses activity.context, which is only set in onCreate.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
		builder.setTitle("软件升级").setMessage(activity.updateMessage)
				.setPositiveButton("更新", new HomeUpdateClickListener(activity))
				.setNegativeButton("取消", new HomeDismissClickListener(activity));
		builder.create().show();
	}

	static void clearExitPopup(HomeMainActivity activity) {
		activity.exitPopup = null;
	}

	static void clearChangePwdPopup(HomeMainActivity activity) {
		activity.changePwdPopup = null;
	}

	public void ShowChangePasswordPopupWindow(String password) {
		com.dalvilix.kuaxuewang.log.Logger.d("HomeMainActivity",
				"ShowLoginPopupWindow");

		// Inflated without a parent. The three EditTexts are handed to HomeMainChangePassListener,
		// which reads them when confirm is tapped.
		LinearLayout parent = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.activity_change_pwd, null);
		final EditText oldpass = (EditText) parent.findViewById(R.id.et_old);
		final EditText newpass1 = (EditText) parent.findViewById(R.id.et_new1);
		final EditText newpass2 = (EditText) parent.findViewById(R.id.et_new2);

		changePwdPopup = new PopupWindow(context);
		// The background drawable, together with setOutsideTouchable and setFocusable, lets a
		// touch outside the popup dismiss it.
		changePwdPopup.setBackgroundDrawable(new BitmapDrawable());
		// The base size of 424 x 300 is multiplied by UnicodeUtils.scale and truncated to int. For
		// example, a scale of 1.5 gives 636 x 450.
		int width = (int) (424 * UnicodeUtils.scale);
		int height = (int) (300 * UnicodeUtils.scale);
		changePwdPopup.setWidth(width);
		changePwdPopup.setHeight(height);
		changePwdPopup.setOutsideTouchable(true);
		changePwdPopup.setFocusable(true);
		changePwdPopup.setContentView(parent);

		// ll_menu_main is used only as the anchor for showAtLocation; the popup is centred with no
		// offset.
		View view = findViewById(R.id.ll_menu_main);
		changePwdPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
		changePwdPopup.update();

		Button confirm = (Button) parent.findViewById(R.id.btnConfirm);
		confirm.setOnClickListener(new HomeMainChangePassListener(this,oldpass,newpass1,newpass2));

		Button cancel = (Button) parent.findViewById(R.id.btnCancel);
		cancel.setOnClickListener(new HomeMainCancelListener(this));
	}

	public void ShowExitPopupWindow(String password) {
		com.dalvilix.kuaxuewang.log.Logger.d("HomeMainActivity",
				"ShowLoginPopupWindow");

		LinearLayout parent = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.activity_exit, null);
		// Passed to ExitPasswordClickListener, which reads the typed password when the exit button
		// is tapped.
		final EditText inputPassword = (EditText) parent
				.findViewById(R.id.eixt_pass);

		exitPopup = new PopupWindow(context);
		exitPopup.setBackgroundDrawable(new BitmapDrawable());
		int width = (int) (424 * UnicodeUtils.scale);
		int height = (int) (300 * UnicodeUtils.scale);
		exitPopup.setWidth(width);
		exitPopup.setHeight(height);
		exitPopup.setOutsideTouchable(true);
		exitPopup.setFocusable(true);
		exitPopup.setContentView(parent);

		View view = findViewById(R.id.ll_menu_main);
		exitPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
		exitPopup.update();

		Button exit = (Button) parent.findViewById(R.id.btnExit);
		exit.setOnClickListener(new ExitPasswordClickListener(this,inputPassword));

		Button changePwd = (Button) parent.findViewById(R.id.btnCPConfirm);
		// Opens the change-password flow through ChangePasswordClickListener.
		changePwd.setOnClickListener(new ChangePasswordClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_menu_home1:
			// Menu items 1 to 7 follow one pattern. AppConfig.userName is set to the item number
			// as a string, and the same number goes to MainActivity as the int extra "num".
			AppConfig.userName = "1";
			Intent i = new Intent(context, MainActivity.class);
			i.putExtra("num", 1);
			startActivity(i);

			break;
		case R.id.ll_menu_home2:
			AppConfig.userName = "2";
			Intent i2 = new Intent(context, MainActivity.class);
			i2.putExtra("num", 2);
			startActivity(i2);
			break;
		case R.id.ll_menu_home3:
			AppConfig.userName = "3";
			Intent i3 = new Intent(context, MainActivity.class);
			i3.putExtra("num", 3);
			startActivity(i3);
			break;
		case R.id.ll_menu_home4:
			AppConfig.userName = "4";
			Intent i4 = new Intent(context, MainActivity.class);
			i4.putExtra("num", 4);
			startActivity(i4);
			break;
		case R.id.ll_menu_home5:
			AppConfig.userName = "5";
			Intent i5 = new Intent(context, MainActivity.class);
			i5.putExtra("num", 5);
			startActivity(i5);
			break;
		case R.id.ll_menu_home6:
			AppConfig.userName = "6";
			Intent i6 = new Intent(context, MainActivity.class);
			i6.putExtra("num", 6);
			startActivity(i6);
			break;
		case R.id.ll_menu_home7:
			AppConfig.userName = "7";
			Intent i7 = new Intent(context, MainActivity.class);
			i7.putExtra("num", 7);
			startActivity(i7);
			break;
		case R.id.ll_menu_home8:
			// The eighth menu entry does not start MainActivity; it opens the exit popup instead.
			ShowExitPopupWindow("");
			break;

		// 显示列表中的所有内容
		case R.id.rl_more_message:
			// Opens the full message list.
			startActivity(new Intent(context, MessageActivity.class));
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_main);

		context = this;

		oneTextContainer = (RelativeLayout) findViewById(R.id.rl_one_text); // 单条消息外包rl

		listTextLayout = (RelativeLayout) findViewById(R.id.rl_list_text); // 列表消息的外包rl

		oneLayout = (RelativeLayout) findViewById(R.id.rl_one_layout); // 详情一条的rl

		listLayout = (RelativeLayout) findViewById(R.id.rl_list_layout); // 列表的rl
		moreMessageLayout = (RelativeLayout) findViewById(R.id.rl_more_message); // 更多消息的rl

		/******** menu ******/
		menuHome1 = (LinearLayout) findViewById(R.id.ll_menu_home1);
		menuHome2 = (LinearLayout) findViewById(R.id.ll_menu_home2);
		menuHome3 = (LinearLayout) findViewById(R.id.ll_menu_home3);
		menuHome4 = (LinearLayout) findViewById(R.id.ll_menu_home4);
		menuHome5 = (LinearLayout) findViewById(R.id.ll_menu_home5);
		menuHome6 = (LinearLayout) findViewById(R.id.ll_menu_home6);
		menuHome7 = (LinearLayout) findViewById(R.id.ll_menu_home7);
		menuHome8 = (LinearLayout) findViewById(R.id.ll_menu_home8);

		listNumOneView = (TextView) findViewById(R.id.tv_list_num_one);
		listNumView = (TextView) findViewById(R.id.tv_list_num_list);
		firstImageView = (ImageView) findViewById(R.id.iv_first_one);
		contentView = (TextView) findViewById(R.id.tv_content);
		timeView = (TextView) findViewById(R.id.tv_time);
		// 消息列表
		messageListView = (ListView) findViewById(R.id.lv_list_message);

		menuHome1.setOnClickListener(this);
		menuHome2.setOnClickListener(this);
		menuHome3.setOnClickListener(this);
		menuHome4.setOnClickListener(this);
		menuHome5.setOnClickListener(this);
		menuHome6.setOnClickListener(this);
		menuHome7.setOnClickListener(this);
		menuHome8.setOnClickListener(this);
		moreMessageLayout.setOnClickListener(this);

		// Set here, so the static handler always points at the most recently created home screen.
		messageHandler = new HomeMainMessageHandler(this);

		/** 检查更新及获取版本号 */
		PackageManager packageManager = this.getPackageManager();
		PackageInfo packageInfo;
		try {
			// Flags of 0 request only the basic package info needed for versionName and
			// versionCode.
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// 利用新的线程检查更新
		HomeVersionCheckThread checkVersionThread = new HomeVersionCheckThread(
				this);
		// The version check runs on its own thread, so onCreate continues without waiting for it.
		checkVersionThread.start();

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listTextLayout
				.getLayoutParams();

		// 获取屏幕信息
		WindowManager wm = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);

		// The division happens before the multiplication. A 1280-pixel screen gives 256 * 3 = 768,
		// and a 1001-pixel screen gives 200 * 3 = 600.
		int height = wm.getDefaultDisplay().getHeight();
		// 列表高度设为屏幕高度的五分之三
		layoutParams.height = height / 5 * 3;

		// Tapping the single-message layout shows the list, and tapping the list layout hides it.
		oneLayout.setOnClickListener(new HomeMainShowListener(this));
		listLayout.setOnClickListener(new HomeMainHideListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any menu items.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 不交给父类处理，返回键无效
		return false;
	}

	/** 页面 继续时 从服务器获取消息 */
	@Override
	protected void onResume() {

		super.onResume();
		// Runs on every resume, including the first one after onCreate, so the message list is
		// requested again each time the screen comes back.
		getDataFromSer();
	}

	/** 从服务器获取消息 */
	void getDataFromSer() {

		Map<String, Object> data = new HashMap<String, Object>();
		data.put("uid", PrefsHelper.get(context, "uid")); // 从shared中获取用户的id
		// Always asks for page 1 with 15 items.
		data.put("page", "1");
		data.put("num", "15");
		JSONObject param = new JSONObject(data);

		Map<String, String> params = new HashMap<String, String>();
		params.put("act", "xiaoxi");
		params.put("json", param + "");

		Thread requestThread = new Thread(new PostTask(context,	responseHandler, params, getString(R.string.post_url_ln)));
		requestThread.start();
		ProgressHelper.show(this, "正在网络请求……", requestThread);

	}

	public void sendExitAppBroadcast() {

		// Broadcast with the action "android.intent.action.STARTUP_APP" and the extra startup set
		// to "false".
		Intent exitAppIntent = new Intent("android.intent.action.STARTUP_APP");
		exitAppIntent.putExtra("startup", "false");
		sendBroadcast(exitAppIntent);

	}
}
