/*
 * Closes the activity's comment input dialog when its view is clicked, without posting anything.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {

	final PlayVideoActivity activity;

	DismissDialogClickListener(PlayVideoActivity paramPlayVideoActivity) {
		this.activity = paramPlayVideoActivity;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.commentDialog.dismiss();
	}

}
