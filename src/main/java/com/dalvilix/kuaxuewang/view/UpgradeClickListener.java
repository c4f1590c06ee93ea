/*
 * Starts a version check from the account screen's version row; the result arrives later through
 * UpgradeHandler.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

final class UpgradeClickListener implements View.OnClickListener {
	final AccountFragment fragment;
	UpgradeClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.checkVersion();
	}
}
