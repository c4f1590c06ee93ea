/*
 * Footer-pull task that stops the footer indicator, then raises page by one before loadVideos, so
 * the following page is fetched.
 */
package com.dalvilix.kuaxuewang.view;

final class FooterRefreshRunnable implements Runnable {

	final VideoListFragment fragment;

	FooterRefreshRunnable(VideoListFragment videoListFragment) {
		this.fragment = videoListFragment;
	}

	@Override
	public final void run() {
		fragment.refreshView.onFooterRefreshComplete(); 
		fragment.refreshMode = 4;
		fragment.page++;
		fragment.loadVideos();
	}
}
