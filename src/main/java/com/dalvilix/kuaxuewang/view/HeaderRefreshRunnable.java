/*
 * Header-pull task that stamps the current time in the 年月日 HH:mm pattern and shows it as the last
 * update. It then resets page to 1 and clears videoList before calling loadVideos.
 */
package com.dalvilix.kuaxuewang.view;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class HeaderRefreshRunnable implements Runnable {

	final VideoListFragment fragment;

	HeaderRefreshRunnable(VideoListFragment videoListFragment) {
		this.fragment = videoListFragment;
	}

	@Override
	public final void run() {
		fragment.lastUpdateTime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date());
		fragment.refreshView.onHeaderRefreshComplete(fragment.lastUpdateTime);
		fragment.page = 1;
		fragment.refreshMode = 4;
		fragment.videoList.clear();
		fragment.loadVideos();
	}

}
