/*
 * Opens FeedBackActivity from the account screen's feedback row, using the fragment's context,
 * which onCreateView sets before any click can arrive.
 */
package com.dalvilix.kuaxuewang.view;

import android.content.Intent;
import android.view.View;

import com.dalvilix.kuaxuewang.activities.FeedBackActivity;

final class FeedbackClickListener implements View.OnClickListener {
	final AccountFragment fragment;
	FeedbackClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, FeedBackActivity.class);
		fragment.startActivity(intent);
	}
}
