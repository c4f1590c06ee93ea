/*
 * Click listener for TextActivity that calls the static MainActivity.showLeft on every click,
 * ignoring the clicked view.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class TextActivityClickListener implements View.OnClickListener {
	final TextActivity activity;

	TextActivityClickListener(TextActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MainActivity.showLeft();
	}
}
