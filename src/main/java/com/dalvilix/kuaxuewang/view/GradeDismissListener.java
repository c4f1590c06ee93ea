/*
 * Closes the practice page's grade popup; gradePopup must already exist, which happens once
 * uploadImagenianji has run.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

final class GradeDismissListener implements View.OnClickListener {
    final PracticeFragment fragment;

    GradeDismissListener(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.gradePopup.dismiss();

    }
}
