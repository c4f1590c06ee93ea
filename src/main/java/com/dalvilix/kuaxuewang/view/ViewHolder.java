/*
 * Per-row cache of two image views and three text views, tied to the DocumentListFragment it was
 * made for.
 */
package com.dalvilix.kuaxuewang.view;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	final DocumentListFragment fragment;
	ImageView iconView;
	TextView titleView;
	ImageView thumbView;
	TextView subtitleView;
	TextView infoView;

	ViewHolder(DocumentListFragment parent) {
		this.fragment = parent;
	}
}
