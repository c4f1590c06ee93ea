/*
 * Thread that sleeps 300 ms, then starts LoginActivity and finishes the SplashActivity it holds.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;

final class SplashDelayThread extends Thread {
	final SplashActivity activity;

	private SplashDelayThread(SplashActivity activity) {
		this.activity = activity;
	}

	SplashDelayThread(SplashActivity activity, byte b) {
		this(activity);
	}

	public final void run() {
		super.run();
		try {
			sleep(300l);
			Intent intent = new Intent(activity.getApplicationContext(),
					LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
