/*
 * Receives the downloaded answer image. A non-null bitmap is drawn onto the activity's padView; a
 * null bitmap makes padView run DrawCanvas instead.
 */
package com.dalvilix.kuaxuewang.activities;

import android.graphics.Bitmap;

import com.dalvilix.kuaxuewang.ui.ImageLoadCallback;

final class SubjectiveImageCallback implements ImageLoadCallback {
	final SubjectiveImageHandler handler;

	SubjectiveImageCallback(SubjectiveImageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String url) {
		if (bitmap != null) {
			handler.activity.padView.DrawBitmap(bitmap);
		} else {
			handler.activity.padView.DrawCanvas();
		}
	}
}
