/*
 * Handles the reply for one page of classmates' questions on the main thread. It acts only while
 * the shared ProgressHelper dialog is showing. If the dialog is gone, the reply is dropped and
 * only logged. A negative message.what is reported as a failed request. Otherwise strRet is
 * unicode-decoded, parsed into activity.infoJson and checked for a negative errorcode. Each
 * infomsg entry is then appended to activity.tongxueQuestions, so pages build up across replies,
 * and tongxueAdapter is redrawn.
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
final class AnsweredListPageHandler extends Handler {
	final MyQuestionActivity activity;

	AnsweredListPageHandler(MyQuestionActivity paramMyQuestionActivity) {
		this.activity = paramMyQuestionActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
			// strRet, if present, is appended after the numeric code in the toast, and defaults to
			// an empty string.
			if (paramMessage.what < 0) {
				Toast.makeText(this.activity.context,
						"请求失败：" + paramMessage.what
								+ paramMessage.getData().getString("strRet", ""), Toast.LENGTH_SHORT)
						.show();
			} else {
				try {
					String strRet = UnicodeUtils.parseUnicode(paramMessage.getData()
							.getString("strRet"));
					Logger.d("MyQuestionActivity", strRet);
					this.activity.infoJson = JSONObject.parseObject(strRet);
					// A null parse result is stopped here, before any field is read.
					if (this.activity.infoJson == null) {
						Toast.makeText(this.activity.context, "没有数据返回", Toast.LENGTH_SHORT).show();
						return;
					}
					// getInteger gives null when errorcode is absent, so intValue throws and the
					// reply ends in the catch toast.
					if (this.activity.infoJson.getInteger("errorcode")
							.intValue() < 0) {
						Toast.makeText(this.activity.context,
								"返回异 常:"
										+ this.activity.infoJson
												.getString("errormsg"),
								Toast.LENGTH_SHORT).show();
						return;
					}
					// A missing infomsg gives null and gets the same no-more-content toast as an
					// empty page.
					this.activity.tongxueQuestionArray = this.activity.infoJson
							.getJSONArray("infomsg");
					if (this.activity.tongxueQuestionArray != null) {
						new ArrayList<QuestionInfo>();
						QuestionInfo question = new QuestionInfo();
						int i = 0;
						// Entries are appended, not replaced: a list of 10 items plus a 5-entry
						// page leaves 15.
						while (i < this.activity.tongxueQuestionArray.size()) {
							question = this.activity.tongxueQuestionArray
									.getObject(i, QuestionInfo.class);
							this.activity.tongxueQuestions
									.add(question);
							i += 1;
						}
						// An empty page still reaches the adapter refresh below, with the list
						// unchanged.
						if (this.activity.tongxueQuestionArray.size() == 0) {
							Toast.makeText(this.activity.context,
									"没有更多内容了！", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(this.activity.context, "没有更多内容了！", Toast.LENGTH_SHORT)
								.show();
					}
					System.out.println("" + this.activity.tongxueQuestions);
					// The adapter gets the same list object on every reply and is then told to
					// redraw.
					this.activity.tongxueAdapter
							.setData(this.activity.tongxueQuestions);
					this.activity.tongxueAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this.activity.context, "数据返回不正确！", Toast.LENGTH_SHORT).show();
				}
			}
			super.handleMessage(paramMessage);
			return;
		}
		Logger.d("MyQuestionActivity", "cancel login");
	}
}
