/*
 * Ends the footer refresh of wodeRefreshView, advances pageIndex by one and calls
 * loadWodeQuestions to fetch that page.
 */
package com.dalvilix.kuaxuewang.activities;

final class MyQuestionLoadMoreTask implements Runnable {
	final MyQuestionActivity activity;

	MyQuestionLoadMoreTask(MyQuestionActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.wodeRefreshView.onFooterRefreshComplete();
		activity.pageIndex = activity.pageIndex + 1;
		activity.loadWodeQuestions();
	}
}
