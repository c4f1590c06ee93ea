package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class LineWorkBackListener implements View.OnClickListener {
	
	final LineWorkActivity activity;

	LineWorkBackListener(LineWorkActivity lineworkactivity) {
		super();
		activity = lineworkactivity;
	}

	/**
	 * Back is passed to handleBack rather than finishing the activity here.
	 */
	public final void onClick(View view) {
		activity.handleBack();
	}
}
