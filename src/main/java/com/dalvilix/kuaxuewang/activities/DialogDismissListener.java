/*
 * Dialog button handler for the person-center screen that only dismisses the dialog it was pressed
 * in, whatever button index it is given.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final PersonCenterActivity activity;

	DialogDismissListener(PersonCenterActivity paramPersonCenterActivity) {
		this.activity = paramPersonCenterActivity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.dismiss();
	}
}
