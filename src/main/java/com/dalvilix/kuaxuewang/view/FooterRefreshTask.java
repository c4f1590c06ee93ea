/*
 * Runs after the pull-up delay: ends the footer animation, advances pageNumber by one and requests
 * that page, whose rows are appended.
 */
package com.dalvilix.kuaxuewang.view;

final class FooterRefreshTask implements Runnable {
	final ErrorBookFragment fragment;
	FooterRefreshTask(ErrorBookFragment errorBookFragment) {
		this.fragment = errorBookFragment;
	}

	@Override
	public void run() {
		fragment.refreshView.onFooterRefreshComplete();
		fragment.pageNumber = fragment.pageNumber+1;
		fragment.loadErrorBook();
	}

}
