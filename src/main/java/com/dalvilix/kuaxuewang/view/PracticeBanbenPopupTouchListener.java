/*
 * Gives the version popup's content view a listener that answers true for every touch;
 * PracticeBanbenPopupWindow installs it as the last step of its constructor.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class PracticeBanbenPopupTouchListener implements OnTouchListener {
	final PracticeBanbenPopupWindow popup;

	PracticeBanbenPopupTouchListener(PracticeBanbenPopupWindow popup) {
		this.popup = popup;
	}

	/**
	 * Touches that no child consumes are swallowed here, so they do not pass through the popup.
	 */
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
