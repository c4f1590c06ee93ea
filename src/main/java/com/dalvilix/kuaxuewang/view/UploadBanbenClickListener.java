/*
 * Click handler that runs the DocumentListFragment's uploadImagebanben flow with the activity
 * current at click time.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

final class UploadBanbenClickListener implements View.OnClickListener {
    final DocumentListFragment fragment;

    UploadBanbenClickListener(DocumentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.uploadImagebanben(this.fragment.getActivity());
    }
}
