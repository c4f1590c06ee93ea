package com.dalvilix.kuaxuewang.activities;

import android.widget.ImageView;
import android.widget.TextView;

final class MessageViewHolder2 {
	final MessageActivity activity;

	TextView titleView;
	TextView timeView;
	ImageView iconView;

	MessageViewHolder2(MessageActivity activity) {
		this.activity = activity;
	}
}
