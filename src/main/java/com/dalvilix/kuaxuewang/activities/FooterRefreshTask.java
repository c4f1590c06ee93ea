/*
 * Ends the footer refresh animation, advances pageNo by one and requests that page, whose entries
 * the handler appends.
 */
package com.dalvilix.kuaxuewang.activities;

final class FooterRefreshTask implements Runnable {

	final JiXuCeShiActivity activity;

	FooterRefreshTask(JiXuCeShiActivity jixuceshiactivity) {
		super();
		activity = jixuceshiactivity;
	}

	public final void run() {
		activity.pullRefreshView.onFooterRefreshComplete();
		activity.pageNo++;
		activity.requestContinueData();
	}

}
