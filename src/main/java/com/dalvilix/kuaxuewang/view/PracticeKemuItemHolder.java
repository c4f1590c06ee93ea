/*
 * Caches one subject row's layout and name label, so a recycled row can be rebound without
 * searching its views again.
 */
package com.dalvilix.kuaxuewang.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 科目list item
 * 
 */
final class PracticeKemuItemHolder {
	final PracticeFragment host;

	PracticeKemuItemHolder(PracticeFragment host) {
		this.host = host;
	}

	/**
	 * These fields are filled once per inflated row and reused through the row's tag.
	 */
	RelativeLayout itemLayout;
	TextView nameView;
}
