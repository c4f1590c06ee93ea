/*
 * Click listener attached to the fragment's left layout in onActivityCreated. It ignores the
 * clicked view and calls the static MainActivity.showLeft, so it keeps no state beyond its owner.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

import com.dalvilix.kuaxuewang.activities.MainActivity;

/**
 * Opens the left menu through the static MainActivity.showLeft, whichever fragment instance was
 * clicked.
 */
final class DocumentLeftMenuClickListener implements View.OnClickListener {
    private final DocumentListFragment owner;

    DocumentLeftMenuClickListener(DocumentListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity();
        MainActivity.showLeft();
    }
}
