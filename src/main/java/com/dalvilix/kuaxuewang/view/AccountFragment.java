/*
 * Builds the account screen: it wires each row and the logout button to small listener classes,
 * then posts a userinfo request on a background PostTask whose reply UserInfoHandler writes into
 * the nickname view. The version row calls checkVersion, which reads the installed version and
 * starts VersionCheckThread; that thread fills the newVersion fields and updateMessage, then posts
 * a code to upgradeHandler, which may call showUpgradeDialog. context, userInfo and the version
 * fields are package-private so these helpers can read and write them. Every listener and handler
 * therefore relies on onCreateView having run first.
 */
package com.dalvilix.kuaxuewang.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.wjl.daoxuewang.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户页面
 * 
 */
public final class AccountFragment extends Fragment {
	private LinearLayout leftLayout;
	private LinearLayout accountLayout;
	private LinearLayout changePwdLayout;
	private LinearLayout messageLayout;
	private TextView listNumView;
	private LinearLayout feedbackLayout;
	private LinearLayout versionLayout;
	private Button logoutButton;
	TextView userNameView;

	AlertDialog.Builder dialogBuilder = null;

	/**
	 * Parsed userinfo reply, stored by UserInfoHandler; only its infomsg.nickname is shown.
	 */
	JSONObject userInfo;
	private Handler userInfoHandler = new UserInfoHandler(this);

	/**
	 * Installed version, filled by checkVersion; VersionCheckThread compares its server code
	 * against versionCode.
	 */
	int versionCode  = -1;
	String versionName = "";
	/**
	 * Filled by VersionCheckThread from the server's verCode, verName and verMsg; updateMessage
	 * becomes the upgrade dialog's text.
	 */
	int newVersionCode = -1;
	String newVersionName = "";
	String updateMessage = "";

	Handler upgradeHandler;

	private View rootView;
	Context context;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		context = getActivity();
		
		rootView = inflater.inflate(R.layout.activity_super_main6, null);
		
		leftLayout = (LinearLayout) rootView.findViewById(R.id.ll_left);
		accountLayout = (LinearLayout) rootView.findViewById(R.id.ly_zhanghao);
		changePwdLayout = (LinearLayout) rootView
				.findViewById(R.id.ly_change_pwd);
		messageLayout = (LinearLayout) rootView.findViewById(R.id.ly_message);
		listNumView = (TextView) rootView
				.findViewById(R.id.tv_list_num_one);
		feedbackLayout = (LinearLayout) rootView
				.findViewById(R.id.ly_comment_feedback);
		versionLayout = (LinearLayout) rootView
				.findViewById(R.id.ly_version);

		logoutButton = (Button) rootView
				.findViewById(R.id.btn_back_login);
		userNameView = (TextView) rootView.findViewById(R.id.tv_user_name);
		
		// onResume sets this again, so a token changed while another screen was in front shows on
		// return.
		listNumView.setText(AppConfig.userToken);
		changePwdLayout.setOnClickListener(new ChangePasswordClickListener(this));
		messageLayout.setOnClickListener(new MessageClickListener(this));
		feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
		versionLayout.setOnClickListener(new UpgradeClickListener(this));

		upgradeHandler = new UpgradeHandler(this);
		
		Map<String, Object> json_data = new HashMap<String, Object>();
		json_data.put("uid", PrefsHelper.get(context, "uid"));
		
    	JSONObject json = new JSONObject(json_data);
    	
	    Map<String, String> kvs = new HashMap<String, String>();
	    
	    kvs.put("act", "userinfo");
	    kvs.put("json", json+"");
	    
	    PostTask pt = new PostTask(context, userInfoHandler, kvs, getString(R.string.post_url_ln));//第四个参数传递了进行请求的url
	    Thread t = new Thread(pt);
	    t.start();
	    // UserInfoHandler drops the reply unless this progress dialog is still showing, so it has
	    // to be shown as the request starts.
	    ProgressHelper.show(context, "正在网络请求……", t);
	    
	    
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		leftLayout.setOnClickListener(new AccountLeftMenuClickListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		listNumView.setText(AppConfig.userToken);
	}

	/**
	 * Needs context from onCreateView, and the thread it starts posts to upgradeHandler, which is
	 * also created there.
	 */
	void checkVersion() {
		PackageManager packageManager = context.getPackageManager();
		try {
			// getPackageName()是你当前类的包名，0代表是获取版本信息
			PackageInfo packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			versionName = packInfo.versionName;
			versionCode = packInfo.versionCode;
		} catch (NameNotFoundException e) {
			// On failure versionCode keeps its previous value, initially -1, and the check still
			// runs, so any non-negative server code then counts as newer.
			e.printStackTrace();
		}

		new VersionCheckThread(this).start();
	}

	void showUpgradeDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog
				.setTitle("软件升级")
				.setMessage(updateMessage)
				.setPositiveButton("更新", new UpgradeConfirmListener(this))
				.setNegativeButton("取消", new DialogDismissListener(this));
		// Shows whatever text the last VersionCheckThread run stored in updateMessage.
		alertDialog.create().show();
	}
}
