/*
 * Handles one page of the user's own questions on the main thread, and acts only while the shared
 * progress dialog is showing. If the dialog is gone, it only logs. The decoded strRet is parsed
 * into detailJson. A null result or a negative errorcode stops processing with a toast. Otherwise
 * each infomsg entry is appended to wodeQuestions and wodeAdapter is redrawn. The refresh and
 * submit paths clear wodeQuestions and set pageIndex to 1 before loading, so that a reload starts
 * from an empty list.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.ui.QuestionInfo;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;

import java.util.ArrayList;

/**
 *加载一页问题列表的
 *
 */
final class QuestionListPageHandler extends Handler {
	final MyQuestionActivity activity;

	QuestionListPageHandler(MyQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
			// A negative what is reported with strRet, which defaults to an empty string.
			if (message.what < 0) {
				Toast.makeText(this.activity.context,
						"请求失败：" + message.what
								+ message.getData().getString("strRet", ""), Toast.LENGTH_SHORT)
						.show();
			} else {
				try {
					String strRet = UnicodeUtils.parseUnicode(message.getData().getString("strRet"));
					Logger.d("MyQuestionActivity", strRet);
					this.activity.detailJson = JSONObject.parseObject(strRet);
					if (this.activity.detailJson == null) {
						Toast.makeText(this.activity.context, "没有数据返回", Toast.LENGTH_SHORT).show();
						return;
					}
					// A missing errorcode makes the unboxing throw, and the catch handles it.
					if (this.activity.detailJson.getInteger("errorcode").intValue() < 0) {
						Toast.makeText(this.activity.context, "返回异 常:" + this.activity.detailJson.getString("errormsg"), Toast.LENGTH_SHORT).show();
						return;
					}
					this.activity.wodeQuestionArray = this.activity.detailJson
							.getJSONArray("infomsg");
					// A null infomsg and an empty page both show the same toast, and the adapter
					// is still refreshed.
					if (this.activity.wodeQuestionArray != null) {
						new ArrayList<QuestionInfo>();
						QuestionInfo questionInfo = new QuestionInfo();
						int i = 0;
						// Entries are appended: 20 existing questions plus a 10-entry page give
						// 30.
						while (i < this.activity.wodeQuestionArray.size()) {
							questionInfo = this.activity.wodeQuestionArray
									.getObject(i, QuestionInfo.class);
							this.activity.wodeQuestions.add(questionInfo);
							i += 1;
						}
						if (this.activity.wodeQuestionArray.size() == 0) {
							Toast.makeText(this.activity.context,
									"没有更多内容了！", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(this.activity.context, "没有更多内容了！", Toast.LENGTH_SHORT)
								.show();
					}
					System.out.println("" + this.activity.wodeQuestions);
					// The adapter is handed the same list object each time and then redrawn.
					this.activity.wodeAdapter.setData(this.activity.wodeQuestions);
					this.activity.wodeAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this.activity.context, "数据返回不正确！", Toast.LENGTH_SHORT).show();
				}
			}
			super.handleMessage(message);
			return;
		}
		Logger.d("MyQuestionActivity", "cancel login");
	}
}
