/*
 * Opens ChangePasswordActivity from the change-password row, building the intent from the
 * fragment's context, which AccountFragment sets in onCreateView.
 */
package com.dalvilix.kuaxuewang.view;

import android.content.Intent;
import android.view.View;

import com.dalvilix.kuaxuewang.activities.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
	final AccountFragment fragment;
	ChangePasswordClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context,
				ChangePasswordActivity.class);
		fragment.startActivity(intent);
	}
}
