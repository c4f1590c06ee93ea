/*
 * Holds an ErrorBookFragment and, on each click, asks it to show its subject popup for the
 * fragment's current activity.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

final class ErrorBookUploadKemuClickListener implements View.OnClickListener {
	final ErrorBookFragment fragment;
	ErrorBookUploadKemuClickListener(ErrorBookFragment errorBookFragment) {
		this.fragment = errorBookFragment;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the subject popup below the subject label.
		fragment.uploadImagekemu(fragment.getActivity());
	}
}
