package com.dalvilix.kuaxuewang.activities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class HeaderRefreshTask implements Runnable {
	
	final JiXuCeShiActivity activity;

	HeaderRefreshTask(JiXuCeShiActivity jixuceshiactivity) {
		super();
		activity = jixuceshiactivity;
	}

	/**
	 * Pull-down: formats the current time into zhishidianId for the header label, then clears
	 * items and restarts from page 1.
	 */
	public final void run() {
		activity.zhishidianId = (new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
				Locale.CHINA)).format(new Date());
		activity.pullRefreshView.onHeaderRefreshComplete(activity.zhishidianId);
		activity.items.clear();
		activity.pageNo = 1 ;
		activity.requestContinueData();
	}
}
