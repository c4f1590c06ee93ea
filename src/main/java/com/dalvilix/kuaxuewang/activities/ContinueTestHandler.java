/*
 * Receives the reply to a list request on the main thread, turns the JSON into KnowledgeItem
 * entries appended to the activity's items, and rebinds the list view with a new adapter. It acts
 * only while the shared progress dialog is showing; once that dialog is gone the reply is dropped
 * and only logged. A negative message code, a negative errorcode in the reply, or any exception
 * while parsing shows a toast instead.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.ui.KnowledgeItem;

final class ContinueTestHandler extends Handler {
	
	final JiXuCeShiActivity activity;

	ContinueTestHandler(JiXuCeShiActivity jixuceshiactivity) {
		super();
		activity = jixuceshiactivity;
	}

	public final void handleMessage(Message message) {
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
			if (message.what < 0) {
				Toast.makeText(activity.context,
						(new StringBuilder()).append("请求失败：").append(message.what)
								.append(message.getData().getString("strRet", ""))
								.toString(), Toast.LENGTH_SHORT).show();
			} else {
				try {
					String strRet = UnicodeUtils.parseUnicode(message.getData().getString("strRet"));
					Logger.d("JiXuCeShiActivity", strRet);
					activity.json = JSONObject.parseObject(strRet);
					// A reply without errorcode fails at intValue and ends in the catch below; the
					// early return skips super.handleMessage.
					if (activity.json.getInteger("errorcode").intValue() < 0) {
						Toast.makeText(
								activity.context,
								(new StringBuilder()).append("返回异 常:").append(activity.json.getString("errormsg"))
										.toString(), Toast.LENGTH_SHORT).show();
						return;
					}
					activity.jsonArray = activity.json.getJSONArray("list");

					KnowledgeItem zhishidianitem = new KnowledgeItem();
					if (activity.jsonArray.size() != 0) {
						for (int j = 0; j < activity.jsonArray.size(); j++) {
							zhishidianitem = activity.jsonArray
									.getObject(j, KnowledgeItem.class);
							// Entries are appended, not replaced, so successive pages accumulate;
							// a pull-down refresh clears the list before requesting page 1.
							activity.items.add(zhishidianitem);
						}

					}
					if (activity.jsonArray.size() == 0)
						Toast.makeText(activity, "没有更多了！", Toast.LENGTH_SHORT).show();
					activity.adapter = new ContinueTestAdapter(
							activity, activity, activity.items);
					activity.adapter.setData(activity.items);
					activity.kemuListView.setAdapter(activity.adapter);
				} catch (Exception exception) {
					exception.printStackTrace();
					Toast.makeText(activity.context, "数据返回不正确！", Toast.LENGTH_SHORT).show();
				}
			}
			super.handleMessage(message);
		} else {
			Logger.d("JiXuCeShiActivity", "cancel login");
		}
	}

}
