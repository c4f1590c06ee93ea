/*
 * Returns true for every touch on the subject popup's content view, consuming it so the event is
 * not handled further.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.MotionEvent;
import android.view.View;

final class SubjectPopupTouchListener implements View.OnTouchListener {
	
	final SubjectPopupWindow popup;

	SubjectPopupTouchListener(SubjectPopupWindow subjectpopupwindow) {
		popup = subjectpopupwindow;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		return true;
	}

}
