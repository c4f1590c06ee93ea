package com.dalvilix.kuaxuewang.view;

import android.content.Intent;
import android.view.View;

import com.dalvilix.kuaxuewang.activities.MessageActivity;

final class MessageClickListener implements View.OnClickListener {
	final AccountFragment fragment;
	MessageClickListener(AccountFragment sampleListFragment6) {
		this.fragment = sampleListFragment6;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(fragment.context,
				MessageActivity.class);
		fragment.startActivity(intent);

	}
}
