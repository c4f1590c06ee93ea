/*
 * Submit button listener that forwards every click to LineWorkActivity.onSubmitClick.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class LineWorkSubmitListener implements View.OnClickListener {
	final LineWorkActivity activity;

	LineWorkSubmitListener(LineWorkActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.onSubmitClick();
	}
}
