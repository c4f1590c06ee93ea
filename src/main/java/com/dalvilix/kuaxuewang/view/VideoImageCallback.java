package com.dalvilix.kuaxuewang.view;

import android.graphics.Bitmap;

import com.dalvilix.kuaxuewang.ui.ImageLoadCallback;

/*
 * 图片加载完成事件监听
 */
	final class VideoImageCallback implements ImageLoadCallback {
		final VideoGridAdapter adapter;
		// the cell holder bound when this load was asked for
		final VideoGridViewHolder holder;
		VideoImageCallback(VideoGridAdapter a){
			adapter = a;
			holder = a.fragment.boundHolder;
		}
		@Override
		public final void onImageLoaded(Bitmap bitmap, String url) {
			// A null bitmap leaves the current image. Otherwise the bitmap goes to the thumbView
			// of the cell that asked for it, if that cell still waits for this address.
			if (bitmap != null && url.equals(holder.thumbView.getTag())) {
				holder.thumbView.setImageBitmap(bitmap);
			}
		}
	}
