/*
 * Click listener that closes its DoZxJxceActivity by calling finish() on it, whatever view was
 * clicked.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/**
 * OnClick() listener for the 'Back' button.
 */
final class DoZxJxceBackListener implements View.OnClickListener {
  
  /** DoZxJxceActivity container. */
  final DoZxJxceActivity activity;
  
  DoZxJxceBackListener(final DoZxJxceActivity doZxJxceActivity) {
    super();
    
    activity = doZxJxceActivity;
  }
  
  
  @Override
  public final void onClick(final View v_buttonback) {
    activity.finish();
  }

}
