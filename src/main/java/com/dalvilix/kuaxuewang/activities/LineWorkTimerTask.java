/*
 * Runs on a java.util.Timer thread and sends a message with what 1 to the given handler on each
 * run, so the counter changes on the handler's thread and not on the timer's.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

final class LineWorkTimerTask extends TimerTask {
	final LineWorkActivity activity;

	private final Handler handler;

	LineWorkTimerTask(LineWorkActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public final void run() {
		Message message = new Message();
		message.what = 1;

		handler.sendMessage(message);
	}
}
