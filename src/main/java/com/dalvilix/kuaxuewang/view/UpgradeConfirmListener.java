/*
 * Handles the upgrade dialog's confirm button by sending a message with what set to 2 to the
 * static HomeMainActivity.messageHandler.
 */
package com.dalvilix.kuaxuewang.view;

import android.content.DialogInterface;
import android.os.Message;

import com.dalvilix.kuaxuewang.activities.HomeMainActivity;

final class UpgradeConfirmListener implements DialogInterface.OnClickListener {
	final AccountFragment fragment;
	UpgradeConfirmListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A fresh Message is built on each click, since a Message that has been sent may not be
		// sent again.
		Message msg = new Message();
		msg.what = 2;
		HomeMainActivity.messageHandler.sendMessage(msg);
	}
}
