/*
 * Opens MessageActivity from the account screen's message row, using the fragment's context, which
 * AccountFragment sets in onCreateView.
 */
package com.dalvilix.kuaxuewang.view;

import android.content.Intent;
import android.view.View;

import com.dalvilix.kuaxuewang.activities.MessageActivity;

final class MessageClickListener implements View.OnClickListener {
	final AccountFragment fragment;
	MessageClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context,
				MessageActivity.class);
		fragment.startActivity(intent);

	}
}
