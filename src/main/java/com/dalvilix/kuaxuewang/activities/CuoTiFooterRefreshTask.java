/*
 * Runnable for a footer pull: it tells refreshView the footer refresh is complete, raises page by
 * one and calls loadWrongQuestions to fetch the next page.
 */
package com.dalvilix.kuaxuewang.activities;

final class CuoTiFooterRefreshTask implements Runnable {
	final ZaiXianCuoTiBenActivity activity;

	CuoTiFooterRefreshTask(ZaiXianCuoTiBenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 加载下一页
		activity.refreshView.onFooterRefreshComplete();
		activity.page++;
		activity.loadWrongQuestions();
	}
}
