/*
 * On click, resets the type buttons, highlights typeButton1, sets typeId to "1", empties
 * contentItems and reloads the owner's list through loadContentList.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

import com.wjl.daoxuewang.R;

final class KemuTypeListener1 implements View.OnClickListener{
	private final DocumentListFragment owner;
	
	KemuTypeListener1(DocumentListFragment owner) {
		this.owner = owner;
	}
	@Override
    public void onClick(View v) {
		// resetTypeButtons runs first so the highlight set next is the last background applied.
		owner.resetTypeButtons();
		owner.typeButton1.setBackgroundResource(R.drawable.btn_text_writ_black);
		owner.typeId = "1";
		owner.contentItems.clear();
		DocumentListFragment.loadContentList(owner);
    }
}
