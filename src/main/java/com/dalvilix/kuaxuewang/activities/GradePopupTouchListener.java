/*
 * Returns true for every touch on the grade popup's content view, consuming it so the event is not
 * handled further.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.MotionEvent;
import android.view.View;

final class GradePopupTouchListener implements View.OnTouchListener {
	
	final GradePopupWindow popup;

	GradePopupTouchListener(GradePopupWindow gradepopupwindow) {
		popup = gradepopupwindow;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		return true;
	}

}
