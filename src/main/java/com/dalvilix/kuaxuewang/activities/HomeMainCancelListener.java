/*
 * Closes the change-password popup of HomeMainActivity, then calls its static clearChangePwdPopup
 * with the activity. These are the same two steps the confirm path takes after a successful
 * change.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/**
 * Cancels the password change popup.
 */
final class HomeMainCancelListener implements View.OnClickListener {

  /** HomeMainActivity container. */
  final HomeMainActivity activity;
  
  HomeMainCancelListener(final HomeMainActivity homemainActivity) {
    super();
    
    activity = homemainActivity;
  }

  @Override
  public final void onClick(final View v_cancel) {

    activity.changePwdPopup.dismiss();
    HomeMainActivity.clearChangePwdPopup(activity);
  }
}
