package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

import java.util.ArrayList;

final class ZhangJieHandler extends Handler {
	final ZhangJieCeShiActivity activity;

	ZhangJieHandler(ZhangJieCeShiActivity activity) {
		this.activity = activity;
	}

	/**
	 * Rebuilds 2-D arrays from the toString of nested lists. For example, [[a, b], [c], []] becomes
	 * "a,b],c],", which splits on "]," into "a,b", "c" and "", an empty group.
	 */
	private void setupExpandableList() {

		activity.childNameStr = activity.childNameStr.replace("[[", "")
				.replace("]]", "").replace("[", "").replace(", ", ",");

		// Each piece then splits on "," into one group's entries. This holds only if no name
		// contains a comma or bracket.
		String[] childNameGroups = activity.childNameStr.split("],", -1);
		activity.childNameArrays = new String[childNameGroups.length][];

		// 按层级和模块存放第2层数据
		for (int i = 0; i < childNameGroups.length; i++) {
			String[] names = childNameGroups[i].isEmpty() ? new String[0] : childNameGroups[i].split(",");
			activity.childNameArrays[i] = names;
			System.out.println(names);
		}

		activity.childIdStr = activity.childIdStr.replace("[[", "")
				.replace("]]", "").replace("[", "").replace(", ", ",");

		String[] childIdGroups = activity.childIdStr.split("],", -1);

		activity.childIdArrays = new String[childIdGroups.length][];

		// 按层级和模块存放第2层id
		for (int i = 0; i < childIdGroups.length; i++) {
			String[] ids = childIdGroups[i].isEmpty() ? new String[0] : childIdGroups[i].split(",");
			activity.childIdArrays[i] = ids;
			System.out.println(ids);
		}

		// The first id of the first group becomes the default selectedId; an empty first group leaves
		// it empty.
		activity.selectedId = activity.childIdArrays[0].length > 0 ? activity.childIdArrays[0][0] : "";

		// Set up our adapter
		ZhangJieExpandableAdapter adapter = new ZhangJieExpandableAdapter(this);

		// 设置第二层点击事件
		activity.expandableList
				.setOnChildClickListener(new ZhangJieChildClickListener(this));

		activity.expandableList.setAdapter(adapter);
	}

	/**
	 * Builds the chapter tree from zj_arr. Each entry's name and id form a group, and its
	 * children's names and ids form that group's rows.
	 */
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
					Logger.v("ZhangJieCeShiActivity", content);
					activity.requestJson = JSONObject.parseObject(content);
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
								.getJSONArray("zj_arr");
						if (activity.resultArray != null) {
							for (int i = 0; i < activity.resultArray.size(); i++) {

								// New lists are made per entry because each one is stored by
								// reference in childNameLists and childIdLists.
								activity.childNames = new ArrayList<String>();
								activity.childIds = new ArrayList<String>();

								// groupNames, groupIds, childNameLists and childIdLists are only
								// appended to here, never cleared.
								activity.groupNames.add(activity.resultArray
										.getJSONObject(i).getString("name"));
								activity.groupIds.add(activity.resultArray
										.getJSONObject(i).getString("id"));
								activity.dataArray = activity.resultArray
										.getJSONObject(i).getJSONArray(
												"children");

								for (int j = 0; j < activity.dataArray.size(); j++) {
									activity.childNames.add(activity.dataArray
											.getJSONObject(j).getString("name"));
									activity.childIds.add(activity.dataArray
											.getJSONObject(j).getString("id"));
								}

								activity.childNameLists.add(activity.childNames);
								activity.childIdLists.add(activity.childIds);

							}
						}

						// groupNameArray holds the display names and groupIdArray holds the group
						// ids, both indexed by group position. If zj_arr is absent, size() throws into
						// the catch.
						activity.groupNameArray = activity.groupNames
								.toArray(new String[activity.resultArray.size()]);
						activity.groupIdArray = activity.groupIds
								.toArray(new String[activity.resultArray.size()]);

						activity.childNameStr = activity.childNameLists.toString();
						activity.childIdStr = activity.childIdLists.toString();

						setupExpandableList();

					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity.context, "数据返回不正确！",
							Toast.LENGTH_SHORT).show();
				}
			}
			super.handleMessage(msg);
		} else {
			Logger.d("ZhangJieCeShiActivity", "cancel login");
		}
	}
}
