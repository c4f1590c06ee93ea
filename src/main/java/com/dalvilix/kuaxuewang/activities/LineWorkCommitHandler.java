/*
 * Handles the reply to the online homework commit request on the UI thread, but only while the
 * shared progress dialog is still showing, so a reply that arrives after the dialog was dismissed
 * is dropped. A negative msg.what means the request failed: the activity's timer stops and the
 * code is shown with any "strRet" text. Otherwise the reply is unescaped, parsed into
 * activity.json and its errorcode checked; a non-negative code stops the timer and closes the
 * page.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

/**
 * 处理在线作业提交的返回结果，成功后关闭页面
 *
 */
final class LineWorkCommitHandler extends Handler {
	final LineWorkActivity activity;

	LineWorkCommitHandler(LineWorkActivity activity) {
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
					// A missing errorcode gives null, and unboxing it in the comparison throws,
					// which ends in the catch with the generic error toast.
					Integer errCode = activity.json.getInteger("errorcode");
					if (errCode < 0) {
						Toast.makeText(
								activity.context,
								"返回异 常:" + activity.json.getString("errormsg"),
								Toast.LENGTH_SHORT).show();
						return;
					} else {
						Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
						activity.stopTimer();
						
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
