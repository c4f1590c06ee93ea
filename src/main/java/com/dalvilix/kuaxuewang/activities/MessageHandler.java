/*
 * Handles one page of the message list reply while the shared progress dialog is showing. After
 * the failure and errorcode checks, it stores the "newmsgnum" string in AppConfig.userToken. It
 * then turns each "infomsg" entry into a QuestionInfo with content, send time, bread and id,
 * appends the page to activity.messages and tells the adapter to redraw. MessageRefreshTask clears
 * the list before loading page 1 and MessageLoadMoreTask asks for the next page, so this handler
 * only appends.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.ui.QuestionInfo;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;

import java.util.ArrayList;

/**
 * 处理消息列表请求的返回结果，并刷新列表
 */
final class MessageHandler extends Handler {
	final MessageActivity activity;

	MessageHandler(MessageActivity activity) {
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
					Logger.debug("MessageActivity", retStr);

					activity.jsonObject = JSONObject.parseObject(retStr);
					Integer errCode = activity.jsonObject
							.getInteger("errorcode");
					// A null errorcode throws when unboxed and ends in the catch.
					if (errCode < 0) {
						Toast.makeText(
								activity.context,
								"返回异 常:"
										+ activity.jsonObject
												.getString("errormsg"),
								Toast.LENGTH_SHORT).show();
						return;
					}
					AppConfig.userToken = activity.jsonObject
							.getString("newmsgnum");
					// A missing "infomsg" gives null, and the size() call in the loop then throws,
					// ending in the generic error toast.
					activity.jsonArray = activity.jsonObject
							.getJSONArray("infomsg");
					ArrayList<QuestionInfo> questionList = new ArrayList<QuestionInfo>();
					QuestionInfo tempInfo = new QuestionInfo();
					for (int i = 0; i < activity.jsonArray.size(); i++) {
						QuestionInfo info = new QuestionInfo();
						info.setContent(activity.jsonArray.getJSONObject(i)
								.getString("content"));
						info.setSendtime(activity.jsonArray.getJSONObject(i)
								.getString("sendtime"));
						info.setBread(activity.jsonArray.getJSONObject(i)
								.getString("bread"));
						info.setId(activity.jsonArray.getJSONObject(i)
								.getString("id"));
						questionList.add(info);
					}
					// An empty page leaves the existing rows in place and only tells the user
					// there are no more messages.
					if (questionList.size() == 0) {
						Toast.makeText(activity, "没有更多消息了！", Toast.LENGTH_SHORT)
								.show();
					}

					activity.messages.addAll(questionList);

					activity.adapter.setData(activity.messages);

					activity.adapter.notifyDataSetChanged();

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity.context, "数据返回不正确!",
							Toast.LENGTH_SHORT).show();
				}
			}
			super.handleMessage(msg);
		} else {
			Logger.debug("MessageActivity", "cancel login");
		}
	}

}
