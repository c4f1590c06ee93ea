/*
 * Fetches the latest version info by HTTP GET from the upgrade_ver_url string on its own thread
 * and reports to AccountFragment.upgradeHandler. It stores verName, verCode and verMsg in the
 * fragment's fields, then sends 2 when verCode is greater than the installed versionCode set by
 * checkVersion, and 3 otherwise. Any exception on the way sends 4, and the client's connection
 * manager is shut down in every case.
 */
package com.dalvilix.kuaxuewang.view;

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
	final AccountFragment fragment;
	VersionCheckThread(AccountFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		HttpClient client = new DefaultHttpClient();
		try {
			// getResources throws if the fragment is no longer attached, which also ends as
			// message 4.
			String urlstr = fragment.getResources().getString(R.string.upgrade_ver_url);
			Logger.d("SampleListFragment6", urlstr);
			
			StringBuilder builder = new StringBuilder();

			HttpParams params = client.getParams();
			// Allows 3 s to connect and 5 s between reads. A timeout throws and ends in the catch,
			// which tells the handler with message 4.
			HttpConnectionParams.setConnectionTimeout(params, 3000);
			HttpConnectionParams.setSoTimeout(params, 5000);
			HttpGet myget = new HttpGet(urlstr);
			HttpResponse response = client.execute(myget);
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				// The body is decoded as GB2312 and read line by line, each line followed by a
				// newline; a null entity leaves the builder empty.
				BufferedReader bufferedreader = new BufferedReader(
						new InputStreamReader(entity.getContent(), "GB2312"));

				String line = null;
				while ((line = bufferedreader.readLine()) != null)
					builder.append(line + "\n");

				bufferedreader.close();
			}
			Logger.d("SampleListFragment6", builder.toString());
			
			// Each = becomes : before parsing, so a body like {verCode=5} parses as {verCode:5};
			// an = inside a value such as verMsg is changed too.
			JSONObject obj = JSONObject.parseObject(builder
					.toString().replace("=", ":"));

			fragment.newVersionName = obj.getString("verName");
			// A missing verCode unboxes null and throws, so the handler gets message 4.
			fragment.newVersionCode = obj.getInteger("verCode");
			fragment.updateMessage = obj.getString("verMsg");
			Logger.d("SampleListFragment6", fragment.newVersionName + "--" + fragment.versionCode);
			// Example: installed 3 and server 5 sends 2, while equal codes send 3; if checkVersion
			// could not read the package, versionCode stays at its initial -1 and any non-negative
			// server code counts as newer.
			if (fragment.newVersionCode > fragment.versionCode) {
				Message msg = new Message();
				msg.what = 2;
				fragment.upgradeHandler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 3;
				fragment.upgradeHandler.sendMessage(msg);
			}
			Logger.d("SampleListFragment6", "2");
		} catch (Exception e) {
			Logger.d("SampleListFragment6", "ExceptionAA:" + e.toString());
			e.printStackTrace();
			// UpgradeHandler's case 4 turns this into the check-failed toast.
			fragment.upgradeHandler.sendEmptyMessage(4);
		} finally {
			// 用完或读取出错时都关闭连接
			client.getConnectionManager().shutdown();
		}
	}
}
