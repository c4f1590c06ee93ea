/*
 * Handles the server reply to posting a video comment, on the handler's thread. It closes the
 * shared progress dialog and reports failures as toasts. On success it closes the comment dialog
 * and reloads comments from page one. The reply text comes in the message data under "strRet" and
 * is decoded with UnicodeUtils before JSON parsing. The parsed object is stored in the activity's
 * infoJson, which the other PlayVideoActivity handlers also overwrite.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

final class CommentPostedHandler extends Handler {
	final PlayVideoActivity activity;

	CommentPostedHandler(PlayVideoActivity paramPlayVideoActivity) {
		this.activity = paramPlayVideoActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		// If the progress dialog is no longer showing, the reply is treated as cancelled and
		// ignored entirely, so nothing below runs.
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
		} else {
			Logger.d("PlayVideoActivity",
					"cancel login");
			return;
		}
		// A negative what marks a failed request; the code and any text in strRet are shown
		// together.
		if (paramMessage.what < 0) {
			Toast.makeText(
					this.activity.context,
					"请求失败：" + paramMessage.what
							+ paramMessage.getData().getString("strRet", ""), Toast.LENGTH_SHORT)
					.show();
		} else {
			try {
				String info = paramMessage.getData().getString("strRet");
				info = UnicodeUtils.parseUnicode(info);
				Logger.d("PlayVideoActivity",
						info);
				// 解析消息
				activity.infoJson = JSONObject.parseObject(info);
				// A negative errorcode in the body shows the server's errormsg and returns early,
				// so the comment dialog stays open.
				if (activity.infoJson.getInteger("errorcode").intValue() < 0) {
					Toast.makeText(this.activity.context,
							"返回异 常:" + activity.infoJson.getString("errormsg"),
							Toast.LENGTH_SHORT).show();
					return;
				}
				
				activity.commentDialog.dismiss();
				Toast.makeText(this.activity.context, "评论成功！", Toast.LENGTH_SHORT).show();
				// Clearing the list and resetting page to 1 before loadComments means the reloaded
				// first page replaces the old rows instead of being appended after them.
				activity.comments.clear();
				activity.page = 1;
				activity.loadComments();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this.activity.context, "数据返回不正确！", Toast.LENGTH_SHORT).show();
			}
		}

		super.handleMessage(paramMessage);
	}
}
