/*
 * Receives a downloaded avatar for one comment row and shows it only if that row's image view is
 * still waiting for the same path.
 */
package com.dalvilix.kuaxuewang.activities;

import android.graphics.Bitmap;

import com.dalvilix.kuaxuewang.ui.ImageLoadCallback;

final class CommentImageCallback implements ImageLoadCallback{

	final VideoCommentAdapter adapter;
	// the row holder bound when this load was asked for
	final VideoCommentViewHolder holder;
	
	CommentImageCallback(VideoCommentAdapter videoCommentAdapter){
		this.adapter = videoCommentAdapter;
		// This reads the activity's current holder at construction. getView sets that field for
		// the row being bound just before it creates this callback, so those two steps must stay
		// in that order.
		this.holder = videoCommentAdapter.activity.commentHolder;
	}

	@Override
	public final void onImageLoaded(Bitmap img, String bitmapPath) {
		// A recycled row carries a newer path as its tag, so a late result for the old path is
		// dropped. A null bitmap leaves the view as it was.
		if (img != null && bitmapPath.equals(holder.coverView.getTag())) {
			holder.coverView.setImageBitmap(img);

		}
		
	}
	
}
