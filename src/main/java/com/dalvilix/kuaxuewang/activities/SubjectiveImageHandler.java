package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;

import com.dalvilix.kuaxuewang.ui.ImageLoader;

final class SubjectiveImageHandler extends Handler {
	final SubjectiveActivity activity;

	SubjectiveImageHandler(SubjectiveActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		// Only what == 1 is acted on. It downloads the image named by answerImagePath, caches it
		// under the app cache directory and passes it to the callback.
		switch (msg.what) {
		case 1:
			ImageLoader loader = new ImageLoader(
					activity.getApplicationContext());
			loader.setCache2File(true);
			loader.setCachedDir(activity.getApplicationContext().getCacheDir()
					.getAbsolutePath());
			loader.downloadImage(activity.answerImagePath, true,
					new SubjectiveImageCallback(this));
			break;
		}
	}
}
