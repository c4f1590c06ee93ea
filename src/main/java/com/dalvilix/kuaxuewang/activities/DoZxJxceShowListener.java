/*
 * Expands the answer card of DoZxJxceActivity by setting the top bar to GONE and showing the small
 * and lower sections. DoZxJxceHideListener restores the opposite state.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/**
 * Show the answer card.
 */
final class DoZxJxceShowListener implements View.OnClickListener {
  
  /** DoZxJxceActivity container. */
  final DoZxJxceActivity activity;
 
  DoZxJxceShowListener(final DoZxJxceActivity doZxJxceActivity) {
    super();
    
    activity = doZxJxceActivity;
  }
  
  @Override
  public final void onClick(final View v_show) {
    activity.answerCardTopLayout.setVisibility(View.GONE);
    activity.answerCardSmallLayout.setVisibility(View.VISIBLE);
    activity.answerCardLowerLayout.setVisibility(View.VISIBLE);
    
  }
}
