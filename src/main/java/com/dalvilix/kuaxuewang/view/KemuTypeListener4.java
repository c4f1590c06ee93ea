/*
 * On click, resets the type buttons, highlights typeButton4, sets typeId to "4", empties
 * contentItems so old entries are dropped, then reloads the owner's list through loadContentList.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

import com.wjl.daoxuewang.R;

final class KemuTypeListener4 implements View.OnClickListener{
    private final DocumentListFragment owner;

    KemuTypeListener4(DocumentListFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.resetTypeButtons();
        owner.typeButton4.setBackgroundResource(R.drawable.btn_text_writ_black);
        owner.typeId = "4";
        owner.contentItems.clear();
        DocumentListFragment.loadContentList(owner);
    }
}
