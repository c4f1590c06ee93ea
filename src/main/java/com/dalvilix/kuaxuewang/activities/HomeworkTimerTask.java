/*
 * Timer task whose every run posts a fresh message with what 1 to the given handler, so the tick
 * moves from the timer thread to the handler's looper thread.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

final class HomeworkTimerTask extends TimerTask {
    private final Handler handler;
    final DoHomeWorkActivity activity;

    HomeworkTimerTask(DoHomeWorkActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        final Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }
}
