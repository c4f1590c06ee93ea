/*
 * Closes the practice page's version popup; versionPopup must already exist, which happens once
 * uploadImagebanben has run.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

final class VersionDismissListener implements View.OnClickListener {
    final PracticeFragment fragment;

    VersionDismissListener(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.versionPopup.dismiss();

    }
}
