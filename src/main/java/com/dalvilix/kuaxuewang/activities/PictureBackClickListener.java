/*
 * Closes the picture screen when its back view is clicked, returning to whichever screen opened
 * it.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class PictureBackClickListener implements View.OnClickListener {
	final PictureActivity activity;

	PictureBackClickListener(PictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}

}
