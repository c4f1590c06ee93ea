/*
 * Loads the grade list from the server reply while the shared progress dialog is showing. If the
 * dialog is gone, the reply is only logged. Failures and negative errorcodes are shown in toasts.
 * Otherwise activity.gradeLabels and gradeIds are rebuilt from infomsg, the first entry presets
 * gradeText and classId, and the labels are copied into gradeNames.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;

/**
 *获取年级列表的
 *
 */
final class GradeListHandler extends Handler {
	final MyQuestionActivity activity;

	GradeListHandler(MyQuestionActivity paramMyQuestionActivity) {
		this.activity = paramMyQuestionActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
			if (message.what < 0) {
				Toast.makeText(this.activity.context,
						"请求失败：" + message.what
								+ message.getData().getString("strRet", ""),
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					String strRet = UnicodeUtils.parseUnicode(message.getData().getString("strRet"));
					Logger.d("MyQuestionActivity", strRet);
					this.activity.dataJson = JSONObject.parseObject(strRet);
					// A missing errorcode gives null, and unboxing it throws into the catch.
					if (this.activity.dataJson.getInteger("errorcode").intValue() < 0) {
						Toast.makeText(this.activity.context,"返回异 常:" + this.activity.dataJson.getString("errormsg"),
								Toast.LENGTH_SHORT).show();
						return;
					}
					this.activity.gradeArray = this.activity.dataJson
							.getJSONArray("infomsg");
					// Both lists are cleared before the null check. A reply without infomsg leaves
					// them empty, while gradeNames keeps its earlier value.
					this.activity.gradeLabels.clear();
					this.activity.gradeIds.clear();
					if (this.activity.gradeArray != null) {
						// An empty infomsg makes getJSONObject(0) throw after the lists were
						// cleared, which leads to the catch toast.
						this.activity.gradeText.setText("年级|"
								+ this.activity.gradeArray.getJSONObject(0).getString(
										"name"));
						this.activity.classId = this.activity.gradeArray.getJSONObject(0).getString(
								"id");
						// gradeLabels holds display labels and gradeIds holds ids in the same
						// order, so an index picks matching entries.
						for (int i = 0; i < this.activity.gradeArray.size(); i++) {
							this.activity.gradeLabels.add("年级 | "
									+ this.activity.gradeArray.getJSONObject(i).getString("name"));
							this.activity.gradeIds.add(
									this.activity.gradeArray.getJSONObject(i).getString(
									"id"));
						}
						// The array length is gradeArray.size(), which matches the list because
						// one label is added per entry.
						this.activity.gradeNames = this.activity.gradeLabels.toArray(new String[this.activity.gradeArray
								.size()]);
					}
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
