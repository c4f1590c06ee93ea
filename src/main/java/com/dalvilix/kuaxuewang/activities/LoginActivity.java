/*
 * Logs the user in. onClick reads the trimmed username and password, checks that neither is empty,
 * and calls requestLogin. requestLogin posts act "login" as org.json JSON on a background
 * PostTask, and the reply goes to handler (a LoginHandler). onCreate fills in the saved username.
 * When a saved password is not empty, it also fills that in and logs in at once without a tap.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.threadcomm.PostTask;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.wjl.daoxuewang.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends Activity implements OnClickListener{
	Context context = null;
	String username;//接收用户名
	String password;//接收密码
	private int failedAttempts = 0;
	private Button loginButton;
	private EditText usernameInput;
	private EditText passwordInput;
    private Handler handler = new LoginHandler(this);//处理登录请求
	/**
	 * Reads the username and password fields rather than the inputs, so callers must set them
	 * first, as onClick and onCreate both do.
	 */
	private void requestLogin(){
		Map map = new HashMap();
		map.put("username", username);
		map.put("password", password);
		// org.json's JSONObject accepts a plain Map, so the raw HashMap above becomes {"username",
		// "password"}.
		JSONObject json = new JSONObject(map);
		Map<String, String> request = new HashMap<String, String>();
		request.put("act", "login");
		request.put("json", "" + json);
		PostTask postLogin = new PostTask(context, handler, request, getString(R.string.post_url_ln));
		Thread thread = new Thread(postLogin);
		thread.start();
		if(ProgressHelper.show(this, "登录中……", thread) == -1) {  
			 }
	}
	@Override
	public void onClick(View v) {//监听用户登录动作
		  // Read before the switch so each click uses the current text. For example, "  bob "
		  // becomes "bob", and input of only spaces becomes "".
		  username = usernameInput.getText().toString().trim();//trim()去除首尾空格
		  password = passwordInput.getText().toString().trim();
		switch(v.getId()){
		case R.id.btn_login:
			// The username is checked before the password, so when both are empty only the
			// username prompt is shown.
			if(!"".equals(username) && username != null){//判断用户名密码是否为空	
				if(!"".equals(password) && password != null){	
					requestLogin();
				}else{
					Toast.makeText(this, "请输入密码！", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, "请输入用户名！", Toast.LENGTH_SHORT).show();
			}
			break;
		}
			
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_login);
		context = this;
		loginButton = (Button) findViewById(R.id.btn_login);
		usernameInput = (EditText) findViewById(R.id.login_username);
		passwordInput = (EditText) findViewById(R.id.login_password);
		loginButton.setOnClickListener(this);
		//偏好中保存了密码则自动登录，否则只填入用户名
		if(PrefsHelper.get(context, "password").isEmpty()){
			usernameInput.setText(PrefsHelper.get(context, "username"));
		}else{
			usernameInput.setText(PrefsHelper.get(context, "username"));
			passwordInput.setText(PrefsHelper.get(context, "password"));
			username = usernameInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();//从偏好中读取用户名和密码然后直接登录
			// This auto-login runs inside onCreate, after the button listener is set, and shows
			// the "登录中……" progress dialog at once.
			requestLogin();
		}

	}

}
