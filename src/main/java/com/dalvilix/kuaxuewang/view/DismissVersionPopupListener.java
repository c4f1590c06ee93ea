/*
 * Click handler that closes the video fragment's version dropdown; versionPopup must already have
 * been assigned by uploadImagebanben.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.View.OnClickListener;

final class DismissVersionPopupListener implements OnClickListener {
	final VideoListFragment fragment;

	DismissVersionPopupListener(VideoListFragment videoListFragment) {
		this.fragment = videoListFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.versionPopup.dismiss();
	}
}
