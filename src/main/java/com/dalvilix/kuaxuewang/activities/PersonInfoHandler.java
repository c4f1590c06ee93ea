/*
 * Handles the user-info reply for the person-center screen and shows the user's nickname as the
 * name. It follows the same steps as the other reply handlers. It closes the shared progress
 * dialog, or drops the reply if the dialog was already closed, and toasts a negative what code.
 * Otherwise it decodes strRet, parses it into the activity's userJson and checks errorcode.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

final class PersonInfoHandler extends Handler {
	final PersonCenterActivity activity;

	PersonInfoHandler(PersonCenterActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void handleMessage(Message msg) {
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
		} else {
			Logger.d("PersonCenterActivity",
					"cancel login");
			return;
		}
		if (msg.what < 0) {
			Toast.makeText(
					this.activity.context,
					"请求失败：" + msg.what
							+ msg.getData().getString("strRet", ""), Toast.LENGTH_SHORT)
					.show();
		} else {
			try {
				String info = msg.getData().getString("strRet");
				info = UnicodeUtils.parseUnicode(info);
				Logger.d("PersonCenterActivity",
						info);
				// 解析用户信息
				activity.userJson = JSONObject.parseObject(info);
				// A negative errorcode shows the server's errormsg and leaves the name text
				// unchanged.
				if (activity.userJson.getInteger("errorcode").intValue() < 0) {
					Toast.makeText(this.activity.context,
							"返回异 常:" + activity.userJson.getString("errormsg"),
							Toast.LENGTH_SHORT).show();
					return;
				}
				// The user record sits under infomsg; if that key is absent, the null result
				// throws on use and the catch shows its toast.
				JSONObject msgJson = activity.userJson.getJSONObject("infomsg");
				// 用nickName作为姓名展示
				activity.userNameText.setText(msgJson
						.getString("nickname"));
			} catch (Exception e) {
				Toast.makeText(this.activity.context, "获取消息条数失败，请重新请求！", Toast.LENGTH_SHORT)
						.show();
			}
		}

		super.handleMessage(msg);
	}
}
