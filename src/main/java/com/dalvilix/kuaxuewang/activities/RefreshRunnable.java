/*
 * Runs after a header pull-to-refresh. It stamps the current minute, formatted for the China
 * locale, as the header's refresh text and keeps it in lessonTitle. It then empties the comment
 * list and reloads from page 1.
 */
package com.dalvilix.kuaxuewang.activities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class RefreshRunnable implements Runnable {

	final PlayVideoActivity activity;

	RefreshRunnable(PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.lessonTitle = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
				Locale.CHINA).format(new Date());
		this.activity.refreshView.onHeaderRefreshComplete(activity.lessonTitle);
		this.activity.comments.clear();
		this.activity.page = 1;
		this.activity.loadComments();
	}
}
