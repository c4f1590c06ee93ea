package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class VersionCheckClickListener implements View.OnClickListener {
	final PersonCenterActivity activity;

	VersionCheckClickListener(PersonCenterActivity paramPersonCenterActivity) {
		this.activity = paramPersonCenterActivity;
	}

	@Override
	public final void onClick(View paramView) {
		PersonCenterActivity.checkVersion(this.activity);
	}
}
