/*
 * Logs out from the account screen by saving an empty password through PrefsHelper and then
 * starting LoginActivity.
 */
package com.dalvilix.kuaxuewang.view;

import android.content.Intent;
import android.view.View;

import com.dalvilix.kuaxuewang.activities.LoginActivity;
import com.dalvilix.kuaxuewang.config.PrefsHelper;

final class LogoutClickListener implements View.OnClickListener {
	final AccountFragment fragment;
	LogoutClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Only the password is blanked; uid and any other stored values are left as they are.
		PrefsHelper.set(fragment.context, "password", "");
		Intent intent = new Intent(fragment.context, LoginActivity.class);
		fragment.startActivity(intent);
	}
}
