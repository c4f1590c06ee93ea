package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.widget.Toast;

	/*
	 * 搜索点击事件
	 */
	final class SearchClickListener implements View.OnClickListener {
		final VideoListFragment fragment;
		SearchClickListener(VideoListFragment f){
			fragment = f;
		}
		public final void onClick(View view) {
			// Mode 4 is set before the empty check. A blank search leaves the grid as it was and
			// sends no request; a new search starts from page 1.
			fragment.searchText = fragment.searchInput.getText().toString().trim();
			fragment.refreshMode = 4;
			if (fragment.searchText == null || fragment.searchText.equals("")) {
				Toast.makeText(fragment.context, "搜索不能为空！", Toast.LENGTH_SHORT).show();
				return;
			}
			fragment.page = 1;
			fragment.videoList.clear();
			fragment.loadVideos();
		}
	};
