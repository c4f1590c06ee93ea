/*
 * Holds the title, time and icon views of one MessageActivity list row, together with that
 * activity.
 */
package com.dalvilix.kuaxuewang.activities;

import android.widget.ImageView;
import android.widget.TextView;

final class MessageViewHolder {
	final MessageActivity activity;

	TextView titleView;
	TextView timeView;
	ImageView iconView;

	MessageViewHolder(MessageActivity activity) {
		this.activity = activity;
	}
}
