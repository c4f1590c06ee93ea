/*
 * Handles an upload reply while the shared progress dialog is showing, and logs a cancel
 * otherwise. It does not check message.what. On a negative errorcode it shows the server's
 * errormsg as is. On success it switches to the own-questions panel, resets the form and reloads
 * page 1.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.wjl.daoxuewang.R;

/**
 *处理上传结果的
 *
 */
final class UploadAnswerHandler extends Handler {
	final MyQuestionActivity activity;

	UploadAnswerHandler(MyQuestionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
			String answer = msg.getData().getString("strRet");
			Logger.d("MyQuestionActivity", "json返回:" + answer);
			// Decoding runs before the try block, so anything it throws is not caught here.
			String strRet = UnicodeUtils.parseUnicode(answer);
			try {
				JSONObject json = JSONObject.parseObject(strRet);
				// getIntValue returns 0 when errorcode is absent, so such a reply counts as
				// success.
				if (json.getIntValue("errorcode") < 0) {
					Toast.makeText(this.activity.context,
							json.getString("errormsg"), Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(this.activity.context, "上传成功", Toast.LENGTH_SHORT).show();
				this.activity.woyaoLayout.setVisibility(View.GONE);
				this.activity.wodeTiwenLayout.setVisibility(View.VISIBLE);
				this.activity.tongxueTiwenLayout.setVisibility(View.GONE);
				this.activity.woyaoTiwenButton.setBackgroundResource(R.drawable.btn_wode_tiwen);
				this.activity.wodeTiwenButton.setBackgroundResource(R.drawable.btn_wode_tiwen_writ);
				this.activity.tongxueTiwenButton.setBackgroundResource(R.drawable.btn_wode_tiwen);
				MyQuestionActivity.resetForm(this.activity);
				MyQuestionActivity.selectWodeMode(this.activity);
				// The list is cleared and paging restarts before the reload, because page replies
				// are appended.
				this.activity.pageIndex = 1;
				this.activity.wodeQuestions.clear();
				this.activity.loadWodeQuestions();
			} catch (Exception e) {
				Logger.d("MyQuestionActivity", "Exception:"
								+ e.toString());
				e.printStackTrace();
				Toast.makeText(this.activity.context, "数据返回不正确！", Toast.LENGTH_SHORT).show();
			}
			super.handleMessage(msg);
			return;
		}
		Logger.d("MyQuestionActivity", "cancel login");
	}
}
