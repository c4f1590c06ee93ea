/*
 * Applies a version choice. It stores the chosen entry's "id", clears the grade and the search,
 * shows "版本|name" on the label, and reloads page 1 with refreshMode 3 so the response refreshes
 * only the grade list.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

	/**版本点击事件
	 * 
	 */
	final class BanbenItemClickListener implements View.OnClickListener{
		private final int position;
		final BanbenAdapter adapter;
		BanbenItemClickListener(BanbenAdapter a,int pos){
			adapter = a;
			position = pos;
		}
		public final void onClick(View view) {
			adapter.fragment.versionId = adapter.fragment.versionItems.getJSONObject(position).getString("id");
			adapter.fragment.gradeId = "";
			adapter.fragment.searchText = "";
			adapter.fragment.searchInput.setText("");
			adapter.fragment.versionLabel.setText("版本"
					+ "|"
					+ adapter.fragment.versionItems.getJSONObject(position)
							.getString("name"));
			adapter.fragment.refreshMode = 3;
			adapter.fragment.page = 1;
			adapter.fragment.versionPopup.dismiss();
			// Emptied before loading because the search handler appends each response to
			// videoList.
			adapter.fragment.videoList.clear();
			adapter.fragment.loadVideos();
		}
	};
