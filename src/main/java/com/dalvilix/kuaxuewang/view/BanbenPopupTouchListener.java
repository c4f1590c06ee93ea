/*
 * Consumes every touch passed to it by returning true, so those touches go no further.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.MotionEvent;
import android.view.View;

	final class BanbenPopupTouchListener implements View.OnTouchListener {
		final BanbenPopupWindow popup;
		BanbenPopupTouchListener(BanbenPopupWindow p){
			popup = p;
		}
		
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
	}
