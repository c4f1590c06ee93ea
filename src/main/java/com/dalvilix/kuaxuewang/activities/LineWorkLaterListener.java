/*
 * Click listener that holds only its LineWorkActivity and keeps no state. Each click goes to
 * onLaterClick, whatever view was clicked.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class LineWorkLaterListener implements View.OnClickListener {
	
	final LineWorkActivity activity;

	LineWorkLaterListener(LineWorkActivity lineworkactivity) {
		super();
		activity = lineworkactivity;
	}

	/**
	 * The later button is passed to onLaterClick rather than finishing the activity here.
	 */
	public final void onClick(View view) {
		activity.onLaterClick();
	}
}
