/*
 * Handles the reply to a list request from ZaiXianCuoTiBenActivity. It acts only while the shared
 * ProgressHelper dialog is showing, and it dismisses that dialog first; otherwise the reply is
 * dropped with a log line. A negative msg.what, a negative errorcode or a parse exception each end
 * in a toast. Otherwise each entry of the "list" array is parsed as a QuestionInfo and appended to
 * activity.questions, and the adapter is refreshed. Because entries are only appended, a reload
 * depends on CuoTiHeaderRefreshTask clearing questions beforehand.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.ui.QuestionInfo;

import java.util.ArrayList;

final class CuoTiListHandler extends Handler {
	final ZaiXianCuoTiBenActivity activity;

	CuoTiListHandler(ZaiXianCuoTiBenActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
			if (msg.what < 0) {
				// The toast joins the code and any strRet text, e.g. what -1 with no strRet shows
				// just -1 after the prefix.
				Toast.makeText(
						activity.context,
						"请求失败：" + msg.what
								+ msg.getData().getString("strRet", ""),
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					// 获取请求返回的json数据
					String retVal = msg.getData().getString("strRet");
					String result = UnicodeUtils.parseUnicode(retVal);
					Logger.d("ZaiXianCuoTiBenActivity", result);
					// If errorcode is missing, fastjson's getInteger returns null, and unboxing it
					// throws into the catch, which shows the bad-data toast.
					activity.requestJson = JSONObject.parseObject(result);
					// errorcode小于0时则请求失败，其他则请求成功
					if (activity.requestJson.getInteger("errorcode") < 0) {
						Toast.makeText(
								activity.context,
								"返回异 常:"
										+ activity.requestJson
												.getString("errormsg"),
								Toast.LENGTH_SHORT).show();
					} else {
						activity.resultArray = activity.requestJson
								.getJSONArray("list");
						if (activity.resultArray != null) {
							ArrayList<QuestionInfo> temp = new ArrayList<QuestionInfo>();
							QuestionInfo question = new QuestionInfo();

							// Entries are appended in server order; an empty array adds nothing
							// and only triggers the toast below.
							for (int i = 0; i < activity.resultArray.size(); i++) {
								question = activity.resultArray.getObject(i,
										QuestionInfo.class);
								activity.questions.add(question);
							}

							if (activity.resultArray.size() == 0) {
								Toast.makeText(activity.context, "没有更多内容了！",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(activity.context, "没有更多内容了！",
									Toast.LENGTH_SHORT).show();
						}
						// The adapter is pointed at activity.questions because getView reads rows
						// from that same list.
						activity.adapter.setData(activity.questions);
						activity.adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity.context, "数据返回不正确！",
							Toast.LENGTH_SHORT).show();
				}
			}
			super.handleMessage(msg);
		} else {
			Logger.d("ZaiXianCuoTiBenActivity", "cancel login");
		}
	}
}
