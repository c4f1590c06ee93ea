/*
 * Runs after the pull-down delay: stamps the current time in the refresh header, clears the loaded
 * rows and reloads from page 1.
 */
package com.dalvilix.kuaxuewang.view;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class HeaderRefreshTask implements Runnable {
	final ErrorBookFragment fragment;
	HeaderRefreshTask(ErrorBookFragment errorBookFragment) {
		this.fragment = errorBookFragment;
	}

	@Override
	public void run() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
				Locale.CHINA);
		fragment.lastRefreshTime = format.format(new Date());
		fragment.refreshView.onHeaderRefreshComplete(fragment.lastRefreshTime);
		// Clearing before the request means the reply's rows replace the old ones instead of being
		// added after them.
		fragment.items.clear();
		fragment.pageNumber = 1;
		fragment.loadErrorBook();
	}
}
