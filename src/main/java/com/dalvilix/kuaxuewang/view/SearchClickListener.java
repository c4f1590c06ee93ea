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
			// The list is cleared and mode 4 set before the empty check. A blank search therefore
			// leaves the grid empty and sends no request.
			fragment.videoList.clear();
			fragment.searchText = fragment.searchInput.getText().toString().trim();
			fragment.refreshMode = 4;
			if (fragment.searchText == null || fragment.searchText.equals("")) {
				Toast.makeText(fragment.context, "搜索不能为空！", 0).show();
				return;
			}
			fragment.loadVideos();
		}
	};
