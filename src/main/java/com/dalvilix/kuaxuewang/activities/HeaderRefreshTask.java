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
	 * Pull-down: formats the current time into refreshTime for the header label, then clears
	 * items and restarts from page 1.
	 */
	public final void run() {
		activity.refreshTime = (new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
				Locale.CHINA)).format(new Date());
		activity.pullRefreshView.onHeaderRefreshComplete(activity.refreshTime);
		activity.items.clear();
		activity.pageNo = 1 ;
		activity.requestContinueData();
	}
}
