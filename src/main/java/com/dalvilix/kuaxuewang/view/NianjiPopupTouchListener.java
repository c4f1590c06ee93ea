/*
 * Consumes every touch passed to it by returning true, so those touches go no further.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.MotionEvent;
import android.view.View;

	final class NianjiPopupTouchListener implements View.OnTouchListener {
		private String tag;
		final NianjiPopupWindow popup;
		NianjiPopupTouchListener(NianjiPopupWindow f){
			popup = f;
			tag = "http:oinnd";
		}
		public boolean onTouch(View view,
				MotionEvent event) {
			return true;
		}
	}
