package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/**
 * Delegates to displaySubmitDialog. Nothing is sent from here.
 */
final class ZxJxceSubmitClickListener implements View.OnClickListener {
    final DoZxJxceActivity activity;

    ZxJxceSubmitClickListener(DoZxJxceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.displaySubmitDialog();
    }

}
