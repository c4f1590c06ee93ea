/*
 * Ends the footer refresh, moves activity.page to the next page and loads it, so new rows are
 * appended to the current messages.
 */
package com.dalvilix.kuaxuewang.activities;

final class MessageLoadMoreTask implements Runnable {
	final MessageActivity activity;

	MessageLoadMoreTask(MessageActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.refreshView.onFooterRefreshComplete();
		activity.page = activity.page + 1;
		activity.loadMessages();
	}
}
