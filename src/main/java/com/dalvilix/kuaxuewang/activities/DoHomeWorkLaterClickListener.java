/*
 * Click listener for the later button of DoHomeWorkActivity. It holds no state of its own and
 * forwards every click to onLaterClick.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/**
 * Delegates to onLaterClick and keeps the activity for the listener's lifetime.
 */
final class DoHomeWorkLaterClickListener implements View.OnClickListener {
    final DoHomeWorkActivity activity;

    DoHomeWorkLaterClickListener(DoHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onLaterClick();
    }
}
