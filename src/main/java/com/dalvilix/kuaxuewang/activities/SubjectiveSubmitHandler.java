/*
 * Handles a submit reply for SubjectiveActivity, with the same dialog gate as the other handlers:
 * it proceeds only while ProgressHelper's dialog is showing and dismisses it first. The parsed
 * reply goes into the shared taskJson. A non-negative errorcode shows a success toast and finishes
 * the activity, while a negative code, a failed request or bad JSON each toast and stay. A reply
 * that arrives after the dialog has closed does nothing.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

final class SubjectiveSubmitHandler extends Handler {
	final SubjectiveActivity activity;

	SubjectiveSubmitHandler(SubjectiveActivity activity) {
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
					// A missing errorcode makes getInteger return null, and unboxing it in the
					// comparison throws into the catch below.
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
