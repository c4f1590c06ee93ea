/*
 * Holds one subject row's name text and clickable layout, found once when the row is inflated.
 */
package com.dalvilix.kuaxuewang.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class KemuItemHolder {
		TextView nameView;
		RelativeLayout layout;
		final VideoListFragment fragment;
		KemuItemHolder(VideoListFragment f){
			fragment = f;
		}

	}
