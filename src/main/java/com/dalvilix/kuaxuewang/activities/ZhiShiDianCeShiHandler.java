/*
 * Turns the chapter-tree reply into parallel arrays on the activity and wires up the activity's
 * expandable list. handleMessage parses the JSON, collects group names and ids plus the child
 * lists of each group, and flattens the child lists to text. bindExpandableList splits that text
 * back into jagged arrays. It then sets a default selection and attaches listeners and a new
 * adapter, which read those arrays by position.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;

import java.util.ArrayList;

/**
 * @Description : 知识点测试数据处理Handler
 */

final class ZhiShiDianCeShiHandler extends Handler {
	final ZhiShiDianCeShiActivity activity;

	ZhiShiDianCeShiHandler(ZhiShiDianCeShiActivity activity) {
		this.activity = activity;
	}

	/**
	 * Turns childNameStr and childIdStr (List-of-List toString text) back into jagged arrays.
	 * Example: "[[a, b], [c], []]" loses its brackets and separator spaces to give "a,b],c],",
	 * splits on "]," into "a,b", "c" and "", then splits on "," into {"a","b"},{"c"},{}.
	 */
	private void bindExpandableList() {
		/** 把返回的childNameStr和childIdStr，转成值字符串数组 **/
		// 先干掉字符串中的"[["、"]]"和"["
		activity.childNameStr = activity.childNameStr.replace("[[", "")
				.replace("]]", "").replace("[", "").replace(", ", ",");
		// 切成每章的字符串 ，所有章的字符串集合 放到二维数组中
		String allChapterNameArrayStr[] = activity.childNameStr.split("],", -1);
		// Limit -1 keeps a trailing empty segment, so a last group without children still gets its
		// own row.
		activity.childNameArrays = new String[allChapterNameArrayStr.length][];

		for (int a = 0; a < allChapterNameArrayStr.length; a++) {
			// 子章 的数组
			String subChapterArray[] = allChapterNameArrayStr[a].isEmpty() ? new String[0] : allChapterNameArrayStr[a].split(",");
			// An empty segment needs the zero-length array, because splitting "" on "," yields one
			// empty name rather than none.
			activity.childNameArrays[a] = subChapterArray;
			System.out.println(subChapterArray);
		}
		// 先干掉字符串中的"[["、"]]"和"["
		activity.childIdStr = activity.childIdStr.replace("[[", "")
				.replace("]]", "").replace("[", "").replace(", ", ",");
		// 切成每章的字符串 ，所有章的字符串集合 放到二维数组中
		String allChapterIdArrayStr[] = activity.childIdStr.split("],", -1);
		// Ids go through the same steps, so childIdArrays[g][c] pairs with childNameArrays[g][c];
		// the child click listener reads both by the same indices.
		activity.childIdArrays = new String[allChapterIdArrayStr.length][];

		for (int a = 0; a < allChapterIdArrayStr.length; a++) {
			// 子章 的数组
			String subChapterIdArray[] = allChapterIdArrayStr[a].isEmpty() ? new String[0] : allChapterIdArrayStr[a].split(",");
			activity.childIdArrays[a] = subChapterIdArray;
			System.out.println(subChapterIdArray);

		}

		// Selection defaults to the first child id of the first group, or stays empty when that
		// group has none.
		activity.selectedId = activity.childIdArrays[0].length > 0 ? activity.childIdArrays[0][0] : "";
		// The arrays above must be set before setAdapter, because the adapter reads its counts and
		// labels from them on demand.
		ZhiShiDianCeShiAdapter adapter = new ZhiShiDianCeShiAdapter(this);
		activity.listView.setOnItemClickListener(new GroupItemClickListener(
				this));
		activity.listView.setOnChildClickListener(new ChildItemClickListener(
				this));
		activity.listView.setAdapter(adapter);

	}

	@Override
	public void handleMessage(Message msg) {
		// A reply is handled only if it arrives while the shared progress dialog is showing;
		// otherwise it is just logged and dropped.
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
			// A negative what means the request itself failed; the toast shows the code followed
			// by any text stored under strRet.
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
					Logger.v("ZhiShiDianCeShiActivity", strRet);

					activity.json = JSONObject.parseObject(strRet);

					// getInteger returns an Integer, so a reply without errorcode throws on
					// unboxing and ends in the catch-all toast.
					if (activity.json.getInteger("errorcode") < 0) {
						// 返回异 常
						Toast.makeText(activity.context,
								"返回异 常:" + activity.json.getString("errormsg"),
								Toast.LENGTH_SHORT).show();
						return;
					} else {
						activity.zsArray = activity.json.getJSONArray("zs_arr");

						if (activity.zsArray != null) {
							for (int i = 0; i < activity.zsArray.size(); i++) {
								// Each group gets new lists, so each entry of childNameLists and
								// childIdLists holds only that group's children.
								activity.childNames = new ArrayList<String>();
								activity.childIds = new ArrayList<String>();
								activity.groupNames.add(activity.zsArray
										.getJSONObject(i).getString("name"));
								activity.groupIds.add(activity.zsArray
										.getJSONObject(i).getString("id"));
								activity.childArray = activity.zsArray
										.getJSONObject(i).getJSONArray(
												"children");

								for (int j = 0; j < activity.childArray.size(); j++) {
									activity.childNames.add(activity.childArray
											.getJSONObject(j).getString("name"));

									activity.childIds
											.add(activity.childArray
													.getJSONObject(j).getString(
															"id"));
								}
								activity.childNameLists
										.add(activity.childNames);
								activity.childIdLists.add(activity.childIds);
							}
						}

						// groupIdArray[i] is the id of groupNameArray[i]; the chapter icon
						// listener looks it up by group position.
						activity.groupNameArray = activity.groupNames
								.toArray(new String[activity.zsArray.size()]);
						activity.groupIdArray = activity.groupIds
								.toArray(new String[activity.zsArray.size()]);
						// The nested lists become their toString text, for example [[a, b], [c]],
						// which bindExpandableList parses back into arrays.
						activity.childNameStr = activity.childNameLists
								.toString();
						activity.childIdStr = activity.childIdLists.toString();
						bindExpandableList();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity.context, "数据返回不正确！",
							Toast.LENGTH_SHORT).show();

				}
			}
			super.handleMessage(msg);
		} else {
			Logger.d("ZhiShiDianCeShiActivity", "cancel login");
		}

	}

}
