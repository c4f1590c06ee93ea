/*
 * On click, resets the type buttons, highlights typeButton3, sets typeId to "3", empties
 * contentItems so old entries are dropped, then reloads the owner's list through loadContentList.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

import com.wjl.daoxuewang.R;

final class KemuTypeListener3 implements View.OnClickListener{
    private final DocumentListFragment owner;

    KemuTypeListener3(DocumentListFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.resetTypeButtons();
        owner.typeButton3.setBackgroundResource(R.drawable.btn_text_writ_black);
        owner.typeId = "3";
        owner.contentItems.clear();
        DocumentListFragment.loadContentList(owner);
    }
}
