/*
 * Consumes every touch on the grade popup's content view by returning true, so that view's own
 * touch handling is skipped.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class GradePopupTouchListener implements OnTouchListener {
	final GradePopupWindow popup;
	private String placeholderUrl = "http:oinnd";

	GradePopupTouchListener(GradePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true; 
	}

}
