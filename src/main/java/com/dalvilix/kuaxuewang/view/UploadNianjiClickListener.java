/*
 * Click handler that runs the DocumentListFragment's uploadImagenianji flow with the activity
 * current at click time.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

final class UploadNianjiClickListener implements View.OnClickListener {
    final DocumentListFragment fragment;

    UploadNianjiClickListener(DocumentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.uploadImagenianji(this.fragment.getActivity());
    }
}
