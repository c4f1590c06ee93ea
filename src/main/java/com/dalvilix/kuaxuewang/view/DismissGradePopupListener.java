/*
 * Click handler that closes the video fragment's grade dropdown; gradePopup must already have been
 * assigned by uploadImagenianji.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.View.OnClickListener;

final class DismissGradePopupListener implements OnClickListener {
	final VideoListFragment fragment;

	DismissGradePopupListener(VideoListFragment videoListFragment) {
		this.fragment = videoListFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.gradePopup.dismiss();
	}
}
