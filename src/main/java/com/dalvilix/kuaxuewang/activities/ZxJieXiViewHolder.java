/*
 * Holds the five views of one zxjx_item row, filled once by an analysis adapter and stored as that
 * row's tag.
 */
package com.dalvilix.kuaxuewang.activities;

import android.webkit.WebView;
import android.widget.TextView;

/**
 * @Description : 解析Item ViewHolder
 */
final class ZxJieXiViewHolder {
	 WebView topicView;
	 TextView studentAnswerView;
	 TextView correctAnswerView;
	 TextView wrongMarkView;
	 WebView analysisView;
	final ZxJieXiActivity activity;
	
	ZxJieXiViewHolder(ZxJieXiActivity activity) {
		this.activity=activity;
	}
}
