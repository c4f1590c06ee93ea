/*
 * Cancel action for the dialog built in AccountFragment.showUpgradeDialog: it only dismisses the
 * dialog and changes no other state.
 */
package com.dalvilix.kuaxuewang.view;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final AccountFragment fragment;
	DialogDismissListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}
}
