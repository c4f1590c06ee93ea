/*
 * Collapses the answer card of DoZxJxceActivity: the top bar becomes visible and the small and
 * lower sections are set to GONE, so they take no layout space. DoZxJxceShowListener applies the
 * exact reverse.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/**
 * Hide the answer card.
 */
final class DoZxJxceHideListener implements View.OnClickListener {

  /** DoZxJxceActivity container. */
  final DoZxJxceActivity activity;

  DoZxJxceHideListener(final DoZxJxceActivity doZxJxceActivity) {
    super();

    activity = doZxJxceActivity;
  }

  @Override
  public final void onClick(final View v_hide) {
    activity.answerCardTopLayout.setVisibility(View.VISIBLE);
    activity.answerCardSmallLayout.setVisibility(View.GONE);
    activity.answerCardLowerLayout.setVisibility(View.GONE);
  }
}
