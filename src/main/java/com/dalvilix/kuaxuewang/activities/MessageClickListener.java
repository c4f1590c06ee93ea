package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.view.View;

final class MessageClickListener implements View.OnClickListener {
	final PersonCenterActivity activity;

	MessageClickListener(PersonCenterActivity paramPersonCenterActivity) {
		this.activity = paramPersonCenterActivity;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(this.activity.context,
				MessageActivity.class);
		this.activity.startActivity(localIntent);
	}
}
