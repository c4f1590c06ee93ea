/*
 * Header pull-to-refresh callback: it stamps the current time as the refresh title, clears the
 * messages and reloads from page 1, so the handler appends to an empty list.
 */
package com.dalvilix.kuaxuewang.activities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class MessageRefreshTask implements Runnable {
	final MessageActivity activity;

	MessageRefreshTask(MessageActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
				Locale.CHINA);
		activity.title = format.format(new Date());
		activity.refreshView.onHeaderRefreshComplete(activity.title);
		activity.messages.clear();
		activity.page = 1;
		activity.loadMessages();
	}
}
