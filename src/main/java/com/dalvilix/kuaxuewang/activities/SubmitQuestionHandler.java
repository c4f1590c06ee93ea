/*
 * Handles the reply to a submitted question while the shared progress dialog is showing. Failures
 * and negative errorcodes end in a toast. On success it shows only the own-questions panel,
 * highlights that button's background and resets the form. It then selects own-questions mode and
 * reloads the list from page 1.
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
 *提交问题的
 *
 */
final class SubmitQuestionHandler extends Handler {
	final MyQuestionActivity activity;

	SubmitQuestionHandler(MyQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
			if (message.what < 0) {
				Toast.makeText(this.activity.context,
						"请求失败：" + message.what
								+ message.getData().getString("strRet", ""), Toast.LENGTH_SHORT)
						.show();
			} else {
				try {
					String strRet = UnicodeUtils.parseUnicode(message.getData()
							.getString("strRet"));
					Logger.d("MyQuestionActivity", strRet);
					this.activity.dataJson = JSONObject.parseObject(strRet);
					// A missing errorcode makes the unboxing throw, and the reply ends in the
					// catch toast.
					if (this.activity.dataJson.getInteger("errorcode")
							.intValue() < 0) {
						Toast.makeText(this.activity.context,
								"返回异 常:"
										+ this.activity.dataJson
												.getString("errormsg"),
								Toast.LENGTH_SHORT).show();
						return;
					}
					Toast.makeText(this.activity.context, "提问成功！",
							Toast.LENGTH_SHORT).show();
					// Only the own-questions panel stays visible, and the writ background marks
					// its button as the current one.
					this.activity.woyaoLayout.setVisibility(View.GONE);
					this.activity.wodeTiwenLayout.setVisibility(View.VISIBLE);
					this.activity.tongxueTiwenLayout.setVisibility(View.GONE);
					this.activity.woyaoTiwenButton
							.setBackgroundResource(R.drawable.btn_wode_tiwen);
					this.activity.wodeTiwenButton
							.setBackgroundResource(R.drawable.btn_wode_tiwen_writ);
					this.activity.tongxueTiwenButton
							.setBackgroundResource(R.drawable.btn_wode_tiwen);
					MyQuestionActivity.resetForm(this.activity);
					MyQuestionActivity.selectWodeMode(this.activity);
					// The page index and list are reset before loading because the page handler
					// appends each page it receives.
					this.activity.pageIndex = 1;
					this.activity.wodeQuestions.clear();
					this.activity.loadWodeQuestions();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this.activity.context, "数据返回不正确！",
							Toast.LENGTH_SHORT).show();
				}
			}
			super.handleMessage(message);
			return;
		}
		Logger.d("MyQuestionActivity", "cancel login");
	}
}
