package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;

/**
 * Callback handler incoming messages from a {@link DoZxJxceActivity} instance.
 */
final class DoZxJxceTimerHandler extends Handler {
  
  /** DoZxJxceActivity container. */
  final DoZxJxceActivity activity;
  
  DoZxJxceTimerHandler(final DoZxJxceActivity doZxJxceActivity) {
    super();
    
    activity = doZxJxceActivity;
  }

  @Override
  public final void handleMessage(final Message pmessage) {
    
    // what 1 comes from DoZxJxceTimerTask on every tick, and each tick adds one to usedMinutes.
    // Other codes are ignored.
    switch (pmessage.what) {
    
    case 1: // timer tick
      activity.usedMinutes++;
      break;
      
    default:
      // nothing to do
      break;
      
    }
    
    super.handleMessage(pmessage);
    
  }
  
}
