/*
 * Opens the main activity's left menu through the static MainActivity.showLeft when the error
 * book's left button is tapped.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

import com.dalvilix.kuaxuewang.activities.MainActivity;

final class LeftMenuOpenListener implements View.OnClickListener {

	final ErrorBookFragment fragment;
	LeftMenuOpenListener(ErrorBookFragment errorBookFragment) {
		this.fragment = errorBookFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity();
		MainActivity.showLeft();
	}
}
