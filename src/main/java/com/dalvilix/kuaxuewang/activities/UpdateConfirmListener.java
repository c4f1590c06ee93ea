/*
 * Dialog click handler that ignores the dialog and button. It sends a new Message with what 2 to
 * the static HomeMainDActivity.mainHandler, which must already be set.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.DialogInterface;
import android.os.Message;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final PersonCenterActivity activity;

	UpdateConfirmListener(PersonCenterActivity paramPersonCenterActivity) {
		this.activity = paramPersonCenterActivity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		Message msg = new Message();
		msg.what = 2;
		HomeMainDActivity.mainHandler.sendMessage(msg);
	}
}
