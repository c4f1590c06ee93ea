/*
 * Lets page script in the video WebView report its content width, which is parsed and stored in
 * the static PlayVideoActivity.contentWidth.
 */
package com.dalvilix.kuaxuewang.activities;

import android.webkit.JavascriptInterface;

final class ContentWidthJsInterface {
	final PlayVideoActivity activity;

	ContentWidthJsInterface(PlayVideoActivity paramPlayVideoActivity) {
		this.activity = paramPlayVideoActivity;
	}

	/**
	 * Called from JavaScript on a WebView thread rather than the UI thread; a null argument leaves
	 * the previous width in place.
	 */
	@JavascriptInterface
	public final void getContentWidth(String paramString) {
		if (paramString != null)
			PlayVideoActivity.contentWidth = Integer.parseInt(paramString);
	}
}
