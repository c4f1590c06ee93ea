/*
 * Click listener that hands its PersonCenterActivity to the static checkVersion. The clicked view
 * is not used.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class VersionCheckClickListener implements View.OnClickListener {
	final PersonCenterActivity activity;

	VersionCheckClickListener(PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		PersonCenterActivity.checkVersion(this.activity);
	}
}
