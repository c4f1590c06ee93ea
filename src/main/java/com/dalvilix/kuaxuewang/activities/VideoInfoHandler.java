/*
 * Handles the video-detail reply for the play screen. After the shared dialog, what and errorcode
 * checks, it reads infomsg, stores path, name and plnum on the activity and shows the name and the
 * bracketed plnum. It then loads the path into the WebView. The WebView is set up here on every
 * reply, with JavaScript on, the HTMLOUT bridge that reports content width, and a
 * VideoWebViewClient given this handler.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

final class VideoInfoHandler extends Handler {
	
	final PlayVideoActivity activity;

	VideoInfoHandler(PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (ProgressHelper.progressDialog.isShowing()) {
			ProgressHelper.progressDialog.dismiss();
		} else {
			Logger.d("PlayVideoActivity",
					"cancel login");
			return;
		}
		if (msg.what < 0) {
			Toast.makeText(
					this.activity.context,
					"请求失败：" + msg.what
							+ msg.getData().getString("strRet", ""), Toast.LENGTH_SHORT)
					.show();
		} else {
			try {
				String info = msg.getData().getString("strRet");
				info = UnicodeUtils.parseUnicode(info);
				Logger.d("PlayVideoActivity",
						info);
				// 解析消息
				activity.infoJson = JSONObject.parseObject(info);
				if (activity.infoJson.getInteger("errorcode").intValue() < 0) {
					Toast.makeText(this.activity.context,
							"返回异 常:" + activity.infoJson.getString("errormsg"),
							Toast.LENGTH_SHORT).show();
					return;
				}
				
					JSONObject videoInfo = activity.infoJson
							.getJSONObject("infomsg");
					// getString returns null for a missing key, so toString throws and the catch
					// shows its toast; values set before the missing one stay set.
					activity.setPlay_path(videoInfo.getString("path").toString());
					activity.setPlay_name(videoInfo.getString("name").toString());
					activity.setPlnum(videoInfo.getString("plnum").toString());
					activity.nameView.setText(activity.getPlay_name());
					activity.plNumView.setText("(" + activity.getPlnum() + ")");
					activity.webView.getSettings().setJavaScriptEnabled(
							true);
					activity.webView.setSaveEnabled(true);
					// The bridge is only added on API 17 and later, where only
					// @JavascriptInterface methods are exposed to the page; on older devices
					// contentWidth is never updated from here.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
						activity.webView.addJavascriptInterface(
								new ContentWidthJsInterface(activity), "HTMLOUT");
					}
					activity.webView
							.setWebViewClient(new VideoWebViewClient(this));
					// Loading starts after the client and bridge are in place, so the first page
					// load already uses them.
					activity.webView.loadUrl(activity.getPlay_path());
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this.activity.context, "数据返回不正确！", Toast.LENGTH_SHORT).show();
			}
		}

		super.handleMessage(msg);
	}
}
