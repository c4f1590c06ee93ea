/*
 * Receives timer ticks on the thread that owns its looper. Each message with what 1 adds one to
 * the activity's usedSeconds, and other codes are ignored.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;

final class LineWorkTimerHandler extends Handler {
	final LineWorkActivity activity;

	LineWorkTimerHandler(LineWorkActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.usedSeconds = activity.usedSeconds + 1;
			break;
		}

		super.handleMessage(msg);
	}
}
