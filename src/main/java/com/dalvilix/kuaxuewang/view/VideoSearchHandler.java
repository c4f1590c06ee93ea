/*
 * Handles a course-list response on the Handler's Looper thread. It closes the shared progress
 * dialog, reports request or server errors by toast, and otherwise parses the JSON into
 * fragment.response. refreshMode, set by the filter and search listeners, chooses which filter
 * lists to reload. The courses are then appended to fragment.videoList and the grid adapter is
 * told to redraw.
 */
package com.dalvilix.kuaxuewang.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.ui.VideoInfo;

import java.util.ArrayList;

final class VideoSearchHandler extends Handler {
	final VideoListFragment fragment;

	VideoSearchHandler(VideoListFragment f) {
		fragment = f;
	}

	@Override
	public final void handleMessage(Message msg) {
		String str;
		// A message that arrives while the dialog is not showing is dropped entirely: nothing is
		// parsed or shown.
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
			if (msg.what < 0) {
				// A negative what means a failed request. The toast shows the code followed by any
				// strRet text, or "" when there is none.
				Toast.makeText(fragment.context, "请求失败：" +msg.what + msg.getData().getString("strRet", ""), Toast.LENGTH_SHORT).show();
			} else {
				try {
					str = UnicodeUtils.parseUnicode(msg.getData().getString("strRet"));
					fragment.response = JSONObject.parseObject(str);
					// A missing errorcode gives null here, and the NullPointerException lands in
					// the catch below, as does any other parse failure.
					if (fragment.response.getInteger("errorcode").intValue() < 0) {
						Toast.makeText(fragment.context, "返回异 常:" +fragment.response.getString("errormsg"), Toast.LENGTH_SHORT).show();
						// Returns before the course list, so the grid is left unchanged.
						return;
					} else {
						// 刷新科目数据，版本数据，年级数据
						if (fragment.refreshMode == 1) {
							fragment.subjectItems = fragment.response.getJSONObject("infomsg").getJSONArray("kemu");
							if (fragment.subjectItems != null) {
								fragment.subjectLabel.setText("科目|"
										+ fragment.subjectItems.getJSONObject(0).getString("name"));
								fragment.subjectId = fragment.subjectItems.getJSONObject(0).getString("id");
							}
							fragment.versionItems = fragment.response.getJSONObject("infomsg").getJSONArray("banben");
							if (fragment.versionItems != null) {
								fragment.versionLabel.setText("版本|"
										+ fragment.versionItems.getJSONObject(0).getString("name"));
								fragment.versionId = fragment.versionItems.getJSONObject(0).getString("id");
							}
							fragment. gradeItems = fragment.response.getJSONObject("infomsg").getJSONArray("nianji");
							if (fragment.gradeItems != null) {
								fragment.gradeLabel.setText("年级|"
										+ fragment.gradeItems.getJSONObject(0).getString("name"));
								fragment.gradeId = fragment.gradeItems.getJSONObject(0).getString("id");
							}
						}
						// 选择科目后，刷新版本数据，年级数据
						else if (fragment.refreshMode == 2) {
							fragment.versionItems = fragment.response.getJSONObject("infomsg").getJSONArray("banben");
							if (fragment.versionItems != null) {
								fragment.versionLabel.setText("版本|"
										+ fragment.versionItems.getJSONObject(0).getString("name"));
							}
							fragment.gradeItems = fragment.response.getJSONObject("infomsg").getJSONArray("nianji");
							if (fragment.gradeItems != null) {
								fragment.gradeLabel.setText("年级|"
										+ fragment.gradeItems.getJSONObject(0).getString("name"));
								fragment.gradeId = fragment.gradeItems.getJSONObject(0).getString("id");
							}
						}
						// 选择版本后，刷新年级数据
						else if (fragment.refreshMode == 3) {
							fragment.gradeItems = fragment.response.getJSONObject("infomsg").getJSONArray("nianji");
							if (fragment.gradeItems != null) {
								fragment.gradeLabel.setText("年级|"
										+ fragment.gradeItems.getJSONObject(0).getString("name"));
								fragment.gradeId = fragment.gradeItems.getJSONObject(0).getString("id");
							}
						}
						// Every mode reaches this point. Mode 4, set by a grade click or a search,
						// reloads no filter list. A missing courseinfo throws here and is reported
						// by the catch.
						JSONArray courses = fragment.response.getJSONObject("infomsg").getJSONArray("courseinfo");
						// Entries are collected first and added only after the loop. So a bad
						// entry, such as an id that Integer.parseInt rejects, adds nothing from
						// this response.
						ArrayList<VideoInfo> infoList = new ArrayList<VideoInfo>();
						VideoInfo info = new VideoInfo();
						for (int i = 0; i < courses.size(); i++) {
							info = new VideoInfo();
							info.setName(courses.getJSONObject(i).getString("name"));
							info.setAddtime(courses.getJSONObject(i).getString(
									"addtime"));
							info.setPath(courses.getJSONObject(i).getString("path"));
							info.setThumb(courses.getJSONObject(i)
									.getString("thumb"));
							info.setThisclass(courses.getJSONObject(i).getString(
									"class"));
							info.setId(Integer.parseInt(courses.getJSONObject(i)
									.getString("id")));
							infoList.add(info);
						}
						// An empty page still falls through to notify the adapter.
						if (infoList.size() == 0) {
							Toast.makeText(fragment.context, "没有更多消息了！", Toast.LENGTH_SHORT).show();
						}
						// Appending keeps earlier pages. The listeners that start a new query
						// clear videoList first.
						fragment.videoList.addAll(infoList);
						fragment.videoAdapter.setData(fragment.videoList);
						fragment.videoAdapter.notifyDataSetChanged();

					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(fragment.context, "数据返回不正确！", Toast.LENGTH_SHORT).show();
				}
			}
			super.handleMessage(msg);
		}
	}

}
