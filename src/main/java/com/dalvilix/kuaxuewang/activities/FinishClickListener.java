/*
 * Click listener that closes the held homework activity by calling finish on it whenever its view
 * is clicked.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final DoHomeWorkActivity activity;
    FinishClickListener(DoHomeWorkActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
