/*
 * Started service that downloads the app package into the shared data folder and then opens the
 * system installer. onStartCommand hands the work to a new thread running run. run fetches the
 * file with a 10 s connect and 20 s read timeout, streams it to kuaxuewang.apk and fires an
 * ACTION_VIEW intent. It calls stopSelf whether or not the download worked.
 */
package com.dalvilix.kuaxuewang.threadcomm;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 *  更新服务：在工作线程下载新版安装包，下载完成后打开安装界面，然后结束自身
 *
 */
public class UpdataService extends Service implements Runnable {

	@Override
	public IBinder onBind(Intent intent) {
		// Not bindable; the service is only used through startService.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 服务运行在主线程，下载放到工作线程
		new Thread(this).start();
		// If the process is killed mid-download, the system does not restart the service, so no
		// retry happens.
		return START_NOT_STICKY;
	}

	@Override
	public void run() {
		String apkUrl = AppConfig.siteUrl + "update/kuaxuewang.apk";
		File apkFile = new File(UnicodeUtils.gDataFloder(), "kuaxuewang.apk");
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpParams httpParameters = httpclient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10 * 1000);
			HttpConnectionParams.setSoTimeout(httpParameters, 20 * 1000);
			HttpResponse response = httpclient.execute(new HttpGet(apkUrl));
			// A non-200 status aborts before the file is opened, so any earlier file at that path
			// is left as it was.
			if (response.getStatusLine().getStatusCode() != 200) {
				throw new Exception("fail! " + response.getStatusLine());
			}
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			// false truncates any previous download instead of appending to it.
			FileOutputStream fs = new FileOutputStream(apkFile, false);
			try {
				byte[] buffer = new byte[1024 * 4];
				int tmpSize;
				while ((tmpSize = is.read(buffer)) > 0) {
					fs.write(buffer, 0, tmpSize);
				}
			} finally {
				// Both streams are closed even if a write fails. The exception then reaches the
				// catch below, so no install screen is opened.
				fs.close();
				is.close();
			}
			// 打开安装界面
			Intent install = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is required because startActivity is called from a Service, not from an
			// Activity.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			startActivity(install);
		} catch (Exception e) {
			Logger.d("UpdataService", "Exception:" + e.toString());
		}
		// Reached on success and on failure, so the service never stays running after one attempt.
		stopSelf();
	}
}
