package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/**
 * OnClick() listener that hands the click to the activity.
 */
final class DoZxJxceSubmitListener implements View.OnClickListener {
  
  /** DoZxJxceActivity container. */
  final DoZxJxceActivity activity;
  
  DoZxJxceSubmitListener(final DoZxJxceActivity doZxJxceActivity) {
    super();
    
    activity = doZxJxceActivity;
  }

  /**
   * All submission logic lives in submitAnswer, and this listener only forwards the click.
   */
  @Override
  public final void onClick(final View v_buttonsubmit) {
    activity.submitAnswer();
  }
}
