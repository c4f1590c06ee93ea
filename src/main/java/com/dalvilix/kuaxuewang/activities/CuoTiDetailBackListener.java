/*
 * Finishes the activity passed to its constructor whenever the view it listens on is clicked,
 * closing that screen.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class CuoTiDetailBackListener implements View.OnClickListener {
	
	final CuoTiDetailActivity activity;

	CuoTiDetailBackListener(CuoTiDetailActivity cuotidetailactivity) {
		super();
		activity = cuotidetailactivity;
	}

	public final void onClick(View view) {
		activity.finish();
	}

}
