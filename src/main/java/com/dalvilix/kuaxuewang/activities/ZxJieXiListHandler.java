/*
 * Loads the unmarked answer-analysis list. The info array of a reply becomes ExerciseInfo rows in
 * activity.wrongList, which are shown on wrongListView through a new ZxJieXiQuestionAdapter. The
 * parsed JSON is kept in questionJson and questionArray, separate from the fields that the
 * marked-list handler uses.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.ui.ExerciseInfo;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;

import java.util.ArrayList;

/**
 * @Description : 解析列表数据Handler（不带对错标记）
 */
final class ZxJieXiListHandler extends Handler {
	final ZxJieXiActivity activity;

	ZxJieXiListHandler(ZxJieXiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A reply that arrives after the shared progress dialog is gone is only logged.
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
			// A what below zero signals a request failure, which is reported with the code and any
			// strRet text.
			if (msg.what < 0) {
				// 网络请求失败
				Toast.makeText(
						activity.context,
						"请求失败：" + msg.what
								+ msg.getData().getString("strRet", ""),
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					// 返回正确数据
					String strRet = UnicodeUtils.parseUnicode(msg.getData()
							.getString("strRet"));
					Logger.d("ZxJieXiActivity", strRet);
					activity.questionJson = JSONObject.parseObject(strRet);

					// Null JSON is reported before errorcode is read; a missing errorcode still
					// throws on unboxing and reaches the catch.
					if (activity.questionJson == null) {
						Toast.makeText(activity.context, "没有数据返回",
								Toast.LENGTH_SHORT).show();
						return;
					} else if (activity.questionJson.getInteger("errorcode") < 0) {
						// 返回异常
						Toast.makeText(
								activity.context,
								"返回异 常:"
										+ activity.questionJson.getString("errormsg"),
								Toast.LENGTH_SHORT).show();
						return;

					} else {
						activity.questionArray = activity.questionJson
								.getJSONArray("info");
						ArrayList<ExerciseInfo> questionItems = new ArrayList<ExerciseInfo>();
						ExerciseInfo questionItem = new ExerciseInfo();
						if (activity.questionArray != null) {
							// Each response replaces the rows already shown in wrongList.
							activity.wrongList.clear();
							for (int i = 0; i < activity.questionArray.size(); i++) {
								// fastjson converts each entry into an ExerciseInfo by field name.
								questionItem = activity.questionArray.getObject(
										i, ExerciseInfo.class);
								activity.wrongList.add(questionItem);
							}
							// A zero-length array leaves wrongList empty and also shows the
							// no-more-content toast.
							if (activity.questionArray.size() == 0) {
								// 没有更多内容弹出提示
								Toast.makeText(activity.context, "没有更多内容了！",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							// A reply without info keeps the old wrongList rows, and the new
							// adapter shows them again.
							Toast.makeText(activity.context, "没有更多内容了！",
									Toast.LENGTH_SHORT).show();
						}
						// A new adapter is built on every response over the same wrongList
						// list.
						activity.questionAdapter = new ZxJieXiQuestionAdapter(
								activity, activity.context, activity.wrongList);
						activity.questionAdapter.setData(activity.wrongList);
						activity.wrongListView.setAdapter(activity.questionAdapter);
					}

				} catch (

				Exception e) {
					e.printStackTrace();
					Toast.makeText(activity.context, "数据返回不正确！",
							Toast.LENGTH_SHORT).show();

				}
			}
			super.handleMessage(msg);
		} else {
			Logger.d("ZxJieXiActivity", "cancel login");
		}

	}
}
