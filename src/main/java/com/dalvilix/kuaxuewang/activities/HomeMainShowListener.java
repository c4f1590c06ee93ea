/*
 * Expands the HomeMainActivity message area: the single-message container goes GONE and the full
 * list layout becomes visible, undoing HomeMainHideListener.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/**
 * on show.
 */
final class HomeMainShowListener implements View.OnClickListener {

  /** HomeMainActivity container. */
  final HomeMainActivity activity;

  HomeMainShowListener(final HomeMainActivity homemainActivity) {
    super();
    
    activity = homemainActivity;
  }
  
  @Override
  public final void onClick(final View v_oneClickImage) {
    
    activity.oneTextContainer.setVisibility(View.GONE);
    activity.listTextLayout.setVisibility(View.VISIBLE);
    
  }

}
