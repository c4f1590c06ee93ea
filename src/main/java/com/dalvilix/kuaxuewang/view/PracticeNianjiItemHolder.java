/*
 * Caches one grade row's layout and name label, so a recycled row can be rebound without searching
 * its views again.
 */
package com.dalvilix.kuaxuewang.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 年级list item
 * 
 */
final class PracticeNianjiItemHolder {
	final PracticeFragment host;

	PracticeNianjiItemHolder(PracticeFragment host) {
		this.host = host;
	}

	/**
	 * These fields are filled once per inflated row and reused through the row's tag.
	 */
	RelativeLayout itemLayout;
	TextView nameView;
}
