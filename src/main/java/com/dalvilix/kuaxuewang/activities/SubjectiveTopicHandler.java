/*
 * Fills SubjectiveActivity from the question reply. While the progress dialog is showing, it
 * dismisses the dialog, parses strRet into resultJson and, on a non-negative errorcode, renders
 * topic as HTML in titlesView and restores any earlier answer from back_answer. An image answer is
 * only stored in answerImagePath, which SubjectiveImageHandler reads when it gets a what == 1
 * message. A failed request, a negative errorcode or a parse exception each end in a toast.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

final class SubjectiveTopicHandler extends Handler {
	final SubjectiveActivity activity;

	SubjectiveTopicHandler(SubjectiveActivity activity) {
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
					activity.resultJson = JSONObject.parseObject(content);
					// errorcode小于0时则请求失败，其他则请求成功
					if (activity.resultJson.getInteger("errorcode") < 0) {
						Toast.makeText(
								activity.context,
								"返回异 常:"
										+ activity.resultJson
												.getString("errormsg"),
								Toast.LENGTH_SHORT).show();

					} else {
						String topic = activity.resultJson.getString("topic");
						String back_answer = activity.resultJson
								.getString("back_answer");
						activity.titlesView.loadDataWithBaseURL(null, topic,
								"text/html", "utf-8", null);
						// A null or empty back_answer leaves both answerImagePath and the text box
						// untouched.
						if (back_answer != null && !back_answer.equals("")) {
							// A reply ending in .jpg or .png is an image answer whose path goes
							// into answerImagePath. Any other text fills the text box.
							if (back_answer.endsWith(".jpg")
									|| back_answer.endsWith(".png")) {
								// For example, "a/b.png" goes to answerImagePath and "x" goes to
								// the text box; "b.PNG" counts as text because endsWith is
								// case-sensitive.
								activity.answerImagePath = back_answer;
							} else
								activity.textInput.setText(back_answer);
						}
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
