package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/**
 * Delegates to displayHelp and keeps the activity for the listener's lifetime.
 */
final class DoHomeWorkHelpClickListener implements View.OnClickListener {
    final DoHomeWorkActivity activity;

    DoHomeWorkHelpClickListener(DoHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.displayHelp();
    }
}
