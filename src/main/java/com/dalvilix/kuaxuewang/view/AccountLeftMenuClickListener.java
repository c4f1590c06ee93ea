package com.dalvilix.kuaxuewang.view;

import android.view.View;

import com.dalvilix.kuaxuewang.activities.MainActivity;

final class AccountLeftMenuClickListener implements View.OnClickListener {

	final AccountFragment fragment;
	AccountLeftMenuClickListener(AccountFragment sampleListFragment6) {
		this.fragment = sampleListFragment6;
	}

	@Override
	public void onClick(View v) {
		// showLeft is static on MainActivity, so no activity reference is needed to open the side
		// menu.
		fragment.getActivity();
		MainActivity.showLeft();
	}
}
