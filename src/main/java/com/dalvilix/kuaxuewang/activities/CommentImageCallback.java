package com.dalvilix.kuaxuewang.activities;

import android.graphics.Bitmap;

import com.dalvilix.kuaxuewang.ui.ImageLoadCallback;

final class CommentImageCallback implements ImageLoadCallback{

	final VideoCommentAdapter adapter;
	
	CommentImageCallback(VideoCommentAdapter videoCommentAdapter){
		this.adapter = videoCommentAdapter;
	}

	@Override
	public final void onImageLoaded(Bitmap img, String bitmapPath) {
		if (img != null) {
			adapter.activity.videoAdapter.coverView.setImageBitmap(img);

		}
		
	}
	
}
