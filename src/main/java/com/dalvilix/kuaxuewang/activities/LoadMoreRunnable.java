/*
 * Runs after a footer pull: it ends the footer spinner, advances to the next comment page and
 * loads it, and VideoCommentsHandler appends the result.
 */
package com.dalvilix.kuaxuewang.activities;

final class LoadMoreRunnable implements Runnable {

	final PlayVideoActivity activity;

	LoadMoreRunnable(PlayVideoActivity paramPlayVideoActivity) {
		this.activity = paramPlayVideoActivity;
	}

	@Override
	public final void run() {
		this.activity.refreshView.onFooterRefreshComplete();
		this.activity.page++;
		this.activity.loadComments();
	}
}
