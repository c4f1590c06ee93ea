/*
 * Handles the reply to an upload from SubjectiveActivity. Unlike the other handlers, it does not
 * branch on msg.what and logs the raw strRet before parsing. errorcode is read with getIntValue,
 * so a missing code counts as 0 and takes the success path: a toast and finishing the activity. A
 * negative code shows the server's errormsg as a toast. A reply that arrives after the progress
 * dialog has closed is only logged.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

final class SubjectiveUploadHandler extends Handler {
	final SubjectiveActivity activity;

	SubjectiveUploadHandler(SubjectiveActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
			String result = msg.getData().getString("strRet");
			Logger.d("SubjectiveActivity", result);
			String content = UnicodeUtils.parseUnicode(result);
			try {
				JSONObject json = JSONObject.parseObject(content);
				int errorCode = json.getIntValue("errorcode");
				if (errorCode < 0) {
					Toast.makeText(activity.context,
							json.getString("errormsg"),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity.context, "上传成功",
							Toast.LENGTH_SHORT).show();
					activity.finish();
				}
			} catch (Exception e) {
				Logger.d("SubjectiveActivity", "Exception:" + e.toString());
				e.printStackTrace();
				Toast.makeText(activity.context, "数据返回不正确！",
						Toast.LENGTH_SHORT).show();
			}
			super.handleMessage(msg);
		} else {
			Logger.d("SubjectiveActivity", "cancel login");
		}
	}

}
