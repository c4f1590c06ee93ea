package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final PersonCenterActivity activity;

	RefreshClickListener(PersonCenterActivity paramPersonCenterActivity) {
		this.activity = paramPersonCenterActivity;
	}

	@Override
	public final void onClick(View paramView) {
		PersonCenterActivity.checkVersion(this.activity);
	}
}
