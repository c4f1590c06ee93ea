/*
 * Consumes every touch passed to it by returning true, so those touches go no further.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.MotionEvent;
import android.view.View;

final class KemuPopupTouchListener implements View.OnTouchListener {
		final KemuPopupWindow popup;
		KemuPopupTouchListener(KemuPopupWindow p){
			popup = p;
		}
		public boolean onTouch(View view,
				MotionEvent event) {
			return true;
		}
	}
