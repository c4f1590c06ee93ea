/*
 * Click listener that holds only its DoZxJxceActivity. It opens the later dialog on each click,
 * whatever view was clicked.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/**
 * Delegates to displayLaterDialog. Nothing is sent from here.
 */
final class ZxJxceLaterClickListener implements View.OnClickListener {
    final DoZxJxceActivity activity;

    ZxJxceLaterClickListener(DoZxJxceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.displayLaterDialog();
    }

}
