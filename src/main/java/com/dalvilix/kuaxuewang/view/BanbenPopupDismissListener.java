/*
 * Click listener that closes the owner's banbenPopup when its view is tapped, changing no other
 * fragment state.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

final class BanbenPopupDismissListener implements View.OnClickListener {
		private final DocumentListFragment owner;

		BanbenPopupDismissListener(DocumentListFragment aThis) {
			this.owner = aThis;
		}

		@Override
		public void onClick(View v) {
			
			owner.banbenPopup.dismiss();
		}

}
