/*
 * Timer task that sends a fresh message with what = 1 to the given handler on every run. Any work
 * the tick triggers therefore runs on the handler's thread instead of the Timer's background
 * thread.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

final class DoZxJxceTimerTask extends TimerTask {
  
  /** DoZxJxceActivity container. */
  final DoZxJxceActivity activity;
 
  /** Handler bound to the activity instance. */
  private final Handler handler;

  DoZxJxceTimerTask(final DoZxJxceActivity doZxJxceActivity, final Handler phandler) {
    super();
    
    activity = doZxJxceActivity;
    handler = phandler;
  }
  
  @Override
  public final void run() {
    Message message = new Message();
    message.what = 1;
    handler.sendMessage(message);
  }

}
