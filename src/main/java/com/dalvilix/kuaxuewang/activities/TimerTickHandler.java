package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;

/**
 * Adds one to time (seconds) per message with what == 1. All other what values are ignored.
 */
final class TimerTickHandler extends Handler {
    final DoHomeWorkActivity activity;

    TimerTickHandler(DoHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.time++;
                break;
        }

        super.handleMessage(msg);
    }

}
