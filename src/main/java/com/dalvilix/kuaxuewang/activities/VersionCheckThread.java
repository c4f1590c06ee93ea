/*
 * Runs off the UI thread to fetch the latest version record from the URL in the upgrade_ver_url
 * resource, reading the whole reply as GB2312 text. The reply becomes JSON by turning every '='
 * into ':', and verName, verCode and verMsg are stored on the activity. verCode is compared with
 * the activity's versionCode, and code 2 or 3 is posted to updateHandler. Any exception posts 4,
 * and the HTTP client is shut down in every case.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.log.Logger;
import com.wjl.daoxuewang.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class VersionCheckThread extends Thread {
	final PersonCenterActivity activity;

	VersionCheckThread(PersonCenterActivity paramPersonCenterActivity) {
		this.activity = paramPersonCenterActivity;
	}

	@Override
	public final void run() {
		HttpClient httpclient = new DefaultHttpClient();
		try {
			String urlstring = this.activity.getResources().getString(
					R.string.upgrade_ver_url);
			Logger.d("PersonCenterActivity", urlstring);
			StringBuilder returnStr = new StringBuilder();
			HttpParams httpParameters = httpclient.getParams();
			// Connect timeout of 3 seconds and read timeout of 5 seconds, given in milliseconds.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 3 * 1000);
			HttpConnectionParams.setSoTimeout(httpParameters, 5 * 1000);
			// 请求httpRequest
			HttpResponse response = httpclient.execute(new HttpGet(urlstring));
			HttpEntity entityResponse = response.getEntity();
			// 响应体不为空时读取
			if (entityResponse != null) {
				// 读返回数据
				BufferedReader buffer = new BufferedReader(new InputStreamReader(
						entityResponse.getContent(), "GB2312"));
				while (true) {
					String line = buffer.readLine();
					if (line == null) {
						break;
					}
					// Each line is kept with its newline. A missing or empty body leaves an empty
					// string, which does not parse into an object, so the lookups below throw and
					// code 4 is sent.
					returnStr.append(line + "\n");
				}
				buffer.close();// 关闭输入流
			}
			Logger.d("PersonCenterActivity",
					returnStr.toString());
			// Example: a reply {"verCode"=5} becomes {"verCode":5}; every '=' is replaced,
			// including any inside string values.
			JSONObject tmp = JSONObject.parseObject(returnStr.toString()
					.replace("=", ":"));
			this.activity.latestVersionName = tmp.getString("verName");
			// A missing verCode makes getInteger return null and intValue throw, which reports the
			// check as failed with code 4.
			this.activity.latestVersionCode = Integer.valueOf(tmp.getInteger(
					"verCode").intValue());
			this.activity.updateMessage = tmp.getString("verMsg");
			Logger.d("PersonCenterActivity",
					this.activity.latestVersionName + "--"
							+ this.activity.versionCode);
			Message msg = new Message();
			// Example: a server code of 5 against an installed 4 posts 2; an equal or lower server
			// code posts 3.
			if (this.activity.latestVersionCode > this.activity.versionCode) {
				msg.what = 2;
				this.activity.updateHandler.sendMessage(msg);
			} else {
				msg.what = 3;
				this.activity.updateHandler.sendMessage(msg);
			}
			Logger.d("PersonCenterActivity", "2");
		} catch (Exception e) {
			Logger.d("PersonCenterActivity",
					"ExceptionAA:" + e.toString());
			e.printStackTrace();
			this.activity.updateHandler.sendEmptyMessage(4);
		} finally {
			// 用完或读取出错时都关闭连接
			httpclient.getConnectionManager().shutdown();
		}
	}
}
