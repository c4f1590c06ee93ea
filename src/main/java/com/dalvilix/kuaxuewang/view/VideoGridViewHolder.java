/*
 * Holds one grid cell's thumbnail and name views. The thumbnail's tag carries the image address
 * that the cell is waiting for.
 */
package com.dalvilix.kuaxuewang.view;

import android.widget.ImageView;
import android.widget.TextView;

final class VideoGridViewHolder {
		ImageView thumbView;
		TextView nameView;
		final VideoListFragment fragment;
		VideoGridViewHolder(VideoListFragment f){
			fragment = f;
		}
}
