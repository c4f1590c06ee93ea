/*
 * Handles a server reply for SubjectiveActivity. Only while the shared progress dialog is showing
 * does it dismiss the dialog and parse strRet as JSON into taskJson. A non-negative errorcode
 * shows a success toast and finishes the activity. A negative msg.what, a negative errorcode or
 * any parse exception shows a toast and leaves the activity open. If the dialog is not showing,
 * the message is ignored without a log.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

final class SubjectiveAnswerHandler extends Handler {
	final SubjectiveActivity activity;

	SubjectiveAnswerHandler(SubjectiveActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
			if (msg.what < 0) {
				Toast.makeText(
						activity.context,
						"请求失败：" + msg.what
								+ msg.getData().getString("strRet", ""),
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					// 获取请求返回的json数据
					String result = msg.getData().getString("strRet");
					String content = UnicodeUtils.parseUnicode(result);
					// taskJson is shared activity state, so this reply overwrites whatever an
					// earlier reply stored there.
					activity.taskJson = JSONObject.parseObject(content);
					// errorcode小于0时则请求失败，其他则请求成功
					if (activity.taskJson.getInteger("errorcode") < 0) {
						Toast.makeText(
								activity.context,
								"返回异 常:"
										+ activity.taskJson
												.getString("errormsg"),
								Toast.LENGTH_SHORT).show();
					} else {
						// Finishing closes the screen only after success; every failure path keeps
						// the user's answer on screen.
						Toast.makeText(activity, "答案提交成功", Toast.LENGTH_SHORT)
								.show();
						activity.finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity.context, "数据返回不正确！",
							Toast.LENGTH_SHORT).show();
				}
			}
			super.handleMessage(msg);
		}
	}
}
