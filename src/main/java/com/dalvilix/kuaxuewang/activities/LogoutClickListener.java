/*
 * Logs the user out by overwriting only the stored "password" preference with an empty string and
 * opening the login screen. The person-center activity is not finished, so it stays on the back
 * stack.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.view.View;

import com.dalvilix.kuaxuewang.config.PrefsHelper;

final class LogoutClickListener implements View.OnClickListener {
	final PersonCenterActivity activity;

	LogoutClickListener(PersonCenterActivity paramPersonCenterActivity) {
		this.activity = paramPersonCenterActivity;
	}

	@Override
	public final void onClick(View paramView) {
		PrefsHelper.set(this.activity.context, "password", "");
		this.activity.startActivity(new Intent(this.activity.context,
				LoginActivity.class));
	}
}
