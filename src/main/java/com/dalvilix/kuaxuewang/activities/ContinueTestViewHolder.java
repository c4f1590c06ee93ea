/*
 * Caches the title text and button found in one inflated list row, so rebinding skips
 * findViewById.
 */
package com.dalvilix.kuaxuewang.activities;

import android.widget.Button;
import android.widget.TextView;

final class ContinueTestViewHolder {
	
	final JiXuCeShiActivity activity;

	ContinueTestViewHolder(JiXuCeShiActivity jixuceshiactivity) {
		super();
		activity = jixuceshiactivity;
	}

	TextView titleView;
	Button optionButton;
}
