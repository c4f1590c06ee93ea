/*
 * Runnable for a header pull that restarts the list: it formats the current time into subject,
 * hands it to refreshView, empties questions and reloads from page 1.
 */
package com.dalvilix.kuaxuewang.activities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class CuoTiHeaderRefreshTask implements Runnable {
	final ZaiXianCuoTiBenActivity activity;

	CuoTiHeaderRefreshTask(ZaiXianCuoTiBenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 记录刷新时间并从第一页重新加载
		activity.subject = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
				Locale.CHINA).format(new Date());
		activity.refreshView.onHeaderRefreshComplete(activity.subject);
		// Clearing first matters because CuoTiListHandler only appends results to questions;
		// without it a fresh page 1 would land after the old rows.
		activity.questions.clear();
		activity.page = 1;
		activity.loadWrongQuestions();

	}
}
