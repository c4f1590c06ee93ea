/*
 * Supplies images to Html.fromHtml by downloading each img source URL and decoding it into a
 * Drawable sized to its own dimensions; any failure yields null.
 */
package com.dalvilix.kuaxuewang.activities;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.InputStream;
import java.net.URL;

/**
* @Description : 用于html
*/
final class HtmlImageGetter implements Html.ImageGetter {
	final DoHomeWorkLoadHandler handler;

	HtmlImageGetter(DoHomeWorkLoadHandler handler) {
		this.handler=handler;
	}

	@Override
	public Drawable getDrawable(String source) {
		URL url;
		Drawable drawable = null;
		try {
			url = new URL(source);
			InputStream in = url.openStream();
			try {
				drawable = Drawable.createFromStream(in, ""); // 获取网路图片
			} finally {
				// Closing in finally releases the stream even if decoding throws.
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
		// 内容无法解码为图片时返回空
		if (drawable == null) {
			return null;
		}

		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		return drawable;
	}
}
