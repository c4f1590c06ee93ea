/*
 * Closes the practice page's subject popup; subjectPopup must already exist, which happens once
 * uploadImagekemu has run.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

final class SubjectDismissListener implements View.OnClickListener {
    final PracticeFragment fragment;

    SubjectDismissListener(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.subjectPopup.dismiss();
    }
}
