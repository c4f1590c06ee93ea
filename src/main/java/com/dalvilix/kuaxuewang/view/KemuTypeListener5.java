package com.dalvilix.kuaxuewang.view;

import android.view.View;

import com.wjl.daoxuewang.R;

/**
 * Type 5: reset the highlights, mark this button, set typeId "5", clear items, reload content.
 */
final class KemuTypeListener5 implements View.OnClickListener{
    private final PracticeFragment2 owner;

    KemuTypeListener5(PracticeFragment2 owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View arg0) {
        owner.resetTypeButtons();
        owner.typeButton5.setBackgroundResource(R.drawable.btn_text_writ_black);
        owner.typeId = "5";
        owner.contentItems.clear();
        PracticeFragment2.loadContentList(owner);
    }
}
