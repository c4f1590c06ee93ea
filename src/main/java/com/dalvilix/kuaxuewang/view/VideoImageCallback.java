package com.dalvilix.kuaxuewang.view;

import android.graphics.Bitmap;

import com.dalvilix.kuaxuewang.ui.ImageLoadCallback;

/*
 * 图片加载完成事件监听
 */
	final class VideoImageCallback implements ImageLoadCallback {
		final VideoGridAdapter adapter;
		VideoImageCallback(VideoGridAdapter a){
			adapter = a;
		}
		@Override
		public final void onImageLoaded(Bitmap bitmap, String url) {
			// A null bitmap leaves the current image. Otherwise the bitmap goes to the thumbView
			// of fragment.responseTask.
			if (bitmap != null) {
				adapter.fragment.responseTask.thumbView.setImageBitmap(bitmap);
			}
		}
	}
