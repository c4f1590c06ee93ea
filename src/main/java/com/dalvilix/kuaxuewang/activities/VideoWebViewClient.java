/*
 * Both callbacks act on handler.activity.webView rather than on the view argument.
 */
package com.dalvilix.kuaxuewang.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the video page and its links inside the player's WebView, and hands the loaded page's
 * width to ContentWidthJsInterface ("HTMLOUT", registered on API 17 and above).
 */
final class VideoWebViewClient extends WebViewClient {

	final VideoInfoHandler handler;

	VideoWebViewClient(VideoInfoHandler videoInfoHandler) {
		this.handler = videoInfoHandler;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loading the url into webView stops the system from handling the
		// link any further.
		handler.activity.webView.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The script checks window.HTMLOUT first, so on a page without the bridge it does nothing;
		// the width is passed as a string.
		handler.activity.webView.loadUrl("javascript:if(window.HTMLOUT)window.HTMLOUT.getContentWidth(''+document.documentElement.scrollWidth);");
	}
}
