/*
 * Handles the reply to submitting online homework answers, but only while the shared progress
 * dialog is showing. A negative msg.what stops the timer and shows the code with any "strRet"
 * text. A reply is unescaped, parsed into activity.json and checked for errorcode. On success the
 * timer stops, the result fields are copied from the JSON into an Intent for ZxJieXiActivity,
 * AppConfig.appVersion is set to 1 and this page finishes.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

/**
 * 处理在线作业答案提交的返回结果，成功后跳转到解析页面
 *
 */
final class LineWorkSubmitHandler extends Handler {
	final LineWorkActivity activity;

	LineWorkSubmitHandler(LineWorkActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
			if (msg.what < 0) {
				activity.stopTimer();
				Toast.makeText(
						activity.context,
						"请求失败：" + msg.what
								+ msg.getData().getString("strRet", ""),
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					String retStr = msg.getData().getString("strRet");
					retStr = UnicodeUtils.parseUnicode(retStr);

					activity.json = JSONObject.parseObject(retStr);
					Integer errCode = activity.json.getInteger("errorcode");

					// A missing errorcode yields null, and unboxing it throws, so that case ends
					// in the catch with the generic message. The early return also skips
					// super.handleMessage.
					if (errCode < 0) {
						Toast.makeText(
								activity.context,
								"返回异 常:" + activity.json.getString("errormsg"),
								Toast.LENGTH_SHORT).show();
						return;
					} else {
						Toast.makeText(activity, "答案提交成功", Toast.LENGTH_SHORT)
								.show();
						activity.stopTimer();

						String hid = activity.json.getString("hid");
						String title = activity.json.getString("title");
						String commit_time = activity.json
								.getString("commit_time");
						String right = activity.json.getString("right");
						String total = activity.json.getString("total");
						String right_rate = activity.json
								.getString("right_rate");
						String usetime = activity.json.getString("usetime");
						// "conditon" is read with get and concatenated, so any JSON type becomes a
						// string and a missing key becomes the text "null". The getString calls
						// above leave null for missing keys instead.
						String conditon = activity.json.get("conditon") + "";

						Intent intent = new Intent(activity,
								ZxJieXiActivity.class);
						intent.putExtra("hid", hid);
						intent.putExtra("title", title);
						intent.putExtra("commit_time", commit_time);
						intent.putExtra("right", right);
						intent.putExtra("total", total);
						intent.putExtra("right_rate", right_rate);
						intent.putExtra("usetime", usetime);
						intent.putExtra("conditon", conditon);

						activity.startActivity(intent);

						AppConfig.appVersion = 1;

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
