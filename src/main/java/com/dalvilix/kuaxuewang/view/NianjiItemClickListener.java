/*
 * Applies a grade choice. It stores the entry's "id", shows "年级|name", clears the search and
 * reloads page 1 with refreshMode 4. Subject and version stay as chosen, and mode 4 makes the
 * response refresh no filter list.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

	/**
	 * 年级点击事件
	 * 
	 */
	final class NianjiItemClickListener implements View.OnClickListener{
		private final int position;
		final NianjiAdapter adapter;
		NianjiItemClickListener(NianjiAdapter a,int pos){
			adapter = a;
			position = pos;
		}
		public final void onClick(View view) {

			adapter.fragment.gradeId = adapter.fragment.gradeItems.getJSONObject(position).getString(
					"id");
			adapter.fragment.gradeLabel.setText("年级" +
					"|" +
					adapter.fragment.gradeItems.getJSONObject(position).getString("name"));
			adapter.fragment.refreshMode = 4;
			adapter.fragment.page = 1;
			adapter.fragment.searchText = "";
			adapter.fragment.searchInput.setText("");
			adapter.fragment.gradePopup.dismiss();
			// Emptied before loading because responses are appended to videoList.
			adapter.fragment.videoList.clear();
			adapter.fragment.loadVideos();

		}
	};
