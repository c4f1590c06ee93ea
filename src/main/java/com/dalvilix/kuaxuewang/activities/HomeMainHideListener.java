/*
 * Collapses the HomeMainActivity message area back to the single-message container and sets the
 * full list to GONE. HomeMainShowListener performs the reverse toggle.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/**
 * on hide.
 */
final class HomeMainHideListener implements View.OnClickListener {

  /** HomeMainActivity container. */
  final HomeMainActivity activity;

  HomeMainHideListener(final HomeMainActivity homemainActivity) {
    super();
    
    activity = homemainActivity;
  }


  @Override
  public final void onClick(final View v_downImage) {
    
    activity.oneTextContainer.setVisibility(View.VISIBLE);
    activity.listTextLayout.setVisibility(View.GONE);
    
  }

}
