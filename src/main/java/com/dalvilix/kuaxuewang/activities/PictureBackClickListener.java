package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class PictureBackClickListener implements View.OnClickListener {
	final PictureActivity activity;

	PictureBackClickListener(PictureActivity paramPictureActivity) {
		this.activity = paramPictureActivity;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.finish();
	}

}
