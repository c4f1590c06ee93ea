/*
 * Click handler that closes the video fragment's subject dropdown; subjectPopup must already have
 * been assigned by uploadImagekemu.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.View.OnClickListener;

final class DismissSubjectPopupListener implements OnClickListener {
	final VideoListFragment fragment;

	DismissSubjectPopupListener(VideoListFragment videoListFragment) {
		this.fragment = videoListFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.subjectPopup.dismiss();
	}
}
