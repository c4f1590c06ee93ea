/*
 * Handles the message detail reply while the shared progress dialog is showing; otherwise it only
 * logs. A negative msg.what shows a failure toast. Otherwise "strRet" is unescaped, logged, parsed
 * with fastjson into activity.jsonObject and checked, and a negative errorcode shows the server's
 * errormsg. A non-negative code does nothing further here and leaves only the parsed object in
 * activity.jsonObject.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;

/**
 * 处理消息详情请求的返回结果，出错时给出提示
 */
final class MessageDetailsHandler extends Handler {
	final MessageDetailsActivity activity;

	MessageDetailsHandler(MessageDetailsActivity activity) {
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
					String retStr = msg.getData().getString("strRet");
					retStr = UnicodeUtils.parseUnicode(retStr);
					Logger.debug("HomeMainActivity", retStr);

					activity.jsonObject = JSONObject.parseObject(retStr);
					Integer errCode = activity.jsonObject
							.getInteger("errorcode");
					// A null errorcode throws when unboxed and reaches the catch with the generic
					// toast.
					if (errCode < 0) {
						Toast.makeText(
								activity.context,
								"返回异 常:"
										+ activity.jsonObject
												.getString("errormsg"),
								Toast.LENGTH_SHORT).show();
						return;
					}

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity.context, "数据返回不正确!",
							Toast.LENGTH_SHORT).show();
				}
			}
			super.handleMessage(msg);
		} else {
			Logger.debug("HomeMainActivity", "cancel login");
		}
	}
}
