/*
 * Click handler that opens the main side menu through a static call on MainActivity, holding the
 * AccountFragment it was created for.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

import com.dalvilix.kuaxuewang.activities.MainActivity;

final class AccountLeftMenuClickListener implements View.OnClickListener {

	final AccountFragment fragment;
	AccountLeftMenuClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// showLeft is static on MainActivity, so no activity reference is needed to open the side
		// menu.
		fragment.getActivity();
		MainActivity.showLeft();
	}
}
