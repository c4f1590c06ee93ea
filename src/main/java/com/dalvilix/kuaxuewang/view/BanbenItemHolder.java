/*
 * Holds one version row's name text and clickable layout, found once when the row is inflated.
 */
package com.dalvilix.kuaxuewang.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

// 版本筛选列表项
	final class BanbenItemHolder {
		TextView nameView;
		RelativeLayout layout;
		final VideoListFragment fragment;
		BanbenItemHolder(VideoListFragment f){
			fragment = f;
		}
		
	}
