/*
 * Closes the subject popup ErrorBookFragment last stored in subjectPopup; uploadImagekemu must
 * have run first, or the field is null.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

final class PopupDismissListener implements View.OnClickListener {

	final ErrorBookFragment fragment;
	PopupDismissListener(ErrorBookFragment errorBookFragment) {
		this.fragment = errorBookFragment;
	}
	@Override
	public void onClick(View v) {
		fragment.subjectPopup.dismiss();
	}
}
