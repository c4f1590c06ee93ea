/*
 * Applies a subject choice. It stores the entry's "id", clears the grade, version and search,
 * shows "科目|name", and reloads page 1 with refreshMode 2 so the response refreshes the version and
 * grade lists.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

	/**科目点击事件
	 * 
	 */
	final class KemuItemClickListener implements View.OnClickListener{
		private final int position;
		final KemuAdapter adapter;
		KemuItemClickListener(KemuAdapter a,int pos){
			adapter = a;
			position = pos;
		}
		public final void onClick(View view) {
			// 点击过后刷新数据
			adapter.fragment.subjectId = adapter.fragment.subjectItems.getJSONObject(position).getString("id");
			adapter.fragment.gradeId = "";
			adapter.fragment.versionId = "";
			adapter.fragment.searchText = "";
			adapter.fragment.searchInput.setText("");
			adapter.fragment.subjectLabel.setText("科目|"
					+ adapter.fragment.subjectItems.getJSONObject(position)
							.getString("name"));
			adapter.fragment.refreshMode = 2;
			adapter.fragment.page = 1;
			// Emptied before loading because responses are appended to videoList. The popup closes
			// only after the request has started.
			adapter.fragment.videoList.clear();
			adapter.fragment.loadVideos();
			adapter.fragment.subjectPopup.dismiss();
		}
	};
