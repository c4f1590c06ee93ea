package com.dalvilix.kuaxuewang.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class NianjiPopupTouchListener2 implements OnTouchListener {
	final NianjiPopupWindow2 popup;

	NianjiPopupTouchListener2(NianjiPopupWindow2 popup) {
		this.popup = popup;
	}

	/**
	 * Touches that no child consumes are swallowed here, so they do not pass through the popup.
	 */
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
