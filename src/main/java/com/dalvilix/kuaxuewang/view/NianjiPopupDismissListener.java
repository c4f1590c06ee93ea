/*
 * Click listener that closes the owner's nianjiPopup when its view is tapped, changing no other
 * fragment state.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

final class NianjiPopupDismissListener  implements View.OnClickListener {
	private final DocumentListFragment owner;

	NianjiPopupDismissListener(DocumentListFragment aThis) {
		this.owner = aThis;
	}

	@Override
	public void onClick(View v) {
		
		owner.nianjiPopup.dismiss();
	}
}
