/*
 * Caches one version row's layout and name label, so a recycled row can be rebound without
 * searching its views again.
 */
package com.dalvilix.kuaxuewang.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * banben list item
 * 
 */
final class PracticeBanbenItemHolder {
	final PracticeFragment host;

	PracticeBanbenItemHolder(PracticeFragment host) {
		this.host = host;
	}

	/**
	 * These fields are filled once per inflated row and reused through the row's tag.
	 */
	RelativeLayout itemLayout;
	TextView nameView;
}
