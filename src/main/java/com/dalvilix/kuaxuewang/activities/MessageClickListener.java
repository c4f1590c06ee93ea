/*
 * Opens the messages screen from the person-center screen when clicked, using an explicit intent
 * to MessageActivity and leaving the current screen on the back stack.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.view.View;

final class MessageClickListener implements View.OnClickListener {
	final PersonCenterActivity activity;

	MessageClickListener(PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity.context,
				MessageActivity.class);
		this.activity.startActivity(intent);
	}
}
