/*
 * Holds one list row's WebView and outer layout so that a recycled row skips findViewById.
 */
package com.dalvilix.kuaxuewang.activities;

import android.webkit.WebView;
import android.widget.LinearLayout;

final class CuoTiViewHolder {
	WebView webView;
	LinearLayout layoutAll;
	
	final ZaiXianCuoTiBenActivity activity;
	
	CuoTiViewHolder(ZaiXianCuoTiBenActivity activity) {
		this.activity = activity;
	}
}
