/*
 * Holds the five views of one comment row so a recycled row can be refilled without looking them
 * up again; VideoCommentAdapter fills these fields.
 */
package com.dalvilix.kuaxuewang.activities;

import android.widget.ImageView;
import android.widget.TextView;

final class VideoCommentViewHolder {
	
	final PlayVideoActivity activity;
	
	VideoCommentViewHolder(PlayVideoActivity activity){
		this.activity = activity;
	}
	
	ImageView coverView;
	TextView timeView;
	TextView nameView;
	TextView schoolView;
	TextView contentView;
}
