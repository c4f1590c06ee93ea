package com.dalvilix.kuaxuewang.view;

import android.view.View;

final class UpgradeClickListener implements View.OnClickListener {
	final AccountFragment fragment;
	UpgradeClickListener(AccountFragment sampleListFragment6) {
		this.fragment = sampleListFragment6;
	}

	@Override
	public void onClick(View v) {
		fragment.checkVersion();
	}
}
