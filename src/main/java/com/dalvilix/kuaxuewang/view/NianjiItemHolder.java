/*
 * Holds one grade row's name text and clickable layout, found once when the row is inflated.
 */
package com.dalvilix.kuaxuewang.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

	// 年级筛选列表项
	final class NianjiItemHolder {

		TextView nameView;
		RelativeLayout layout;
		final VideoListFragment fragment;
		NianjiItemHolder(VideoListFragment f){
			fragment = f;
		}
	}
