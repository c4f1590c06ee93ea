/*
 * On click, resets the type buttons, highlights typeButton0, sets typeId to "", empties
 * contentItems and reloads the owner's list through loadContentList.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

import com.wjl.daoxuewang.R;

final class KemuTypeAllListener implements View.OnClickListener{
	private final DocumentListFragment owner;
	
	KemuTypeAllListener(DocumentListFragment owner) {
		this.owner = owner;
	}
	@Override
    public void onClick(View v) {
		// resetTypeButtons runs first so the highlight set next is the last background applied.
		owner.resetTypeButtons();
		owner.typeButton0.setBackgroundResource(R.drawable.btn_text_writ_black);
		owner.typeId = "";
		owner.contentItems.clear();
		DocumentListFragment.loadContentList(owner);
    }
}
