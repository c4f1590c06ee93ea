/*
 * Click listener that closes the online homework page by finishing the activity it was built with.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class LineWorkFinishListener implements View.OnClickListener {
	final LineWorkActivity activity;

	LineWorkFinishListener(LineWorkActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
