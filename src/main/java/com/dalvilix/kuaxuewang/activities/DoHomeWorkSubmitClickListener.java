/*
 * Click listener that, on any click of its view, asks the held homework activity to show its
 * submit dialog.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class DoHomeWorkSubmitClickListener implements View.OnClickListener {
    final DoHomeWorkActivity activity;

    DoHomeWorkSubmitClickListener(DoHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.displaySubmitDialog();
    }
}
