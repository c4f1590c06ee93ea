/*
 * Handles the login reply while the shared progress dialog is showing; if the dialog was already
 * dismissed, the reply is only logged as cancelled. A negative msg.what shows a failure toast.
 * Otherwise "strRet" is unescaped, logged and parsed with org.json. A non-negative errorcode
 * stores the uid from "infomsg", plus the activity's username and password, through PrefsHelper,
 * then opens HomeMainDActivity and finishes the login page.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.config.PrefsHelper;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理登录请求的返回结果，成功后保存登录信息并进入主页
 *
 */
final class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
			if (msg.what < 0) {
				Toast.makeText(activity.context,
						"登录失败：" + msg.what + msg.getData().getString("strRet", ""),
						Toast.LENGTH_SHORT).show();
			} else {
				String retStr = msg.getData().getString("strRet");
				retStr = UnicodeUtils.parseUnicode(retStr);
				Logger.debug("LoginActivity", retStr);
				// Only JSONException is caught here. A missing errorcode, infomsg or uid throws it
				// from getInt, getJSONObject or getString, which leads to the parse error toast.
				try {
					JSONObject obj = new JSONObject(retStr);
					Integer errCode = obj.getInt("errorcode");
					if (errCode < 0) {
						Toast.makeText(activity.context,
								"返回异 常:" + obj.getString("errormsg"),
								Toast.LENGTH_SHORT).show();
						return;
					} else {
						JSONObject user = obj.getJSONObject("infomsg");
						// 保存登录信息
						PrefsHelper.set(activity.getApplicationContext(),
								"uid", user.getString("uid"));
						PrefsHelper.set(activity.getApplicationContext(),
								"username", activity.username);
						PrefsHelper.set(activity.getApplicationContext(),
								"password", activity.password);

						activity.startActivity(new Intent(activity.context,
								HomeMainDActivity.class));

						activity.finish();
					}
				} catch (JSONException e) {
					Logger.debug(
							"LoginActivity",
							e.toString() + "__" + retStr);
					Toast.makeText(activity.context, "登录返回JSON解析异常。",
							Toast.LENGTH_SHORT).show();
				}
			}
			super.handleMessage(msg);
		} else {
			Logger.debug("LoginActivity", "cancel login");
		}
	}
}
