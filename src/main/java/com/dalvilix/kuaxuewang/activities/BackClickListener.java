/*
 * Closes the person-center screen when the view it is attached to is clicked, by finishing the
 * held activity.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final PersonCenterActivity activity;

	BackClickListener(PersonCenterActivity paramPersonCenterActivity) {
		this.activity = paramPersonCenterActivity;
	}

	@Override
	public final void onClick(View paramView) {
		activity.finish();
	}
}
