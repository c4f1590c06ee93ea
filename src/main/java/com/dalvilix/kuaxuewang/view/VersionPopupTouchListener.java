/*
 * Consumes every touch on the version popup's content view by returning true, so that view's own
 * touch handling is skipped.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class VersionPopupTouchListener implements OnTouchListener {
	final VersionPopupWindow popup;

	VersionPopupTouchListener(VersionPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
