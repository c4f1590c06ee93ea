/*
 * Consumes every touch on the subject popup's content view by returning true, so that view's own
 * touch handling is skipped.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class SubjectPopupTouchListener implements OnTouchListener {
	final SubjectPopupWindow popup;

	SubjectPopupTouchListener(SubjectPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true; 
	}
}
