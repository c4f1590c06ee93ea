/*
 * Click listener that opens ChangePasswordActivity. It builds an explicit Intent from the
 * activity's context field and starts it from the PersonCenterActivity itself.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.view.View;

final class PersonCenterChangePasswordListener implements View.OnClickListener {
	final PersonCenterActivity activity;

	PersonCenterChangePasswordListener(PersonCenterActivity paramPersonCenterActivity) {
		this.activity = paramPersonCenterActivity;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.startActivity(new Intent(this.activity.context,
				ChangePasswordActivity.class));
	}
}
