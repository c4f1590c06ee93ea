/*
 * Click listener that closes the owner's kemuPopup when its view is tapped, changing no other
 * fragment state.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

final class KemuPopupDismissListener implements View.OnClickListener {
	private final DocumentListFragment owner;

	KemuPopupDismissListener(DocumentListFragment aThis) {
		this.owner = aThis;
	}

	@Override
	public void onClick(View v) {
		
		owner.kemuPopup.dismiss();		
	}
}
