/*
 * Click handler that runs the DocumentListFragment's uploadImagekemu flow with the activity
 * current at click time.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

final class UploadKemuClickListener implements View.OnClickListener {
    final DocumentListFragment fragment;

    UploadKemuClickListener(DocumentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.uploadImagekemu(fragment.getActivity());
    }
}
