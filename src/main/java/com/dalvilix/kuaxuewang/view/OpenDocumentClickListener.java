/*
 * Handles a tap on a document row of a FileListAdapter. It turns the item's doc path into a
 * download URL and a local file, records both on the DocumentListFragment, and then either opens a
 * copy already on disk or starts a DownloadRunnable thread and shows the wait dialog. The thread
 * reads downloadUrl, downloadDir and downloadFile from the fragment, so all three are set before
 * it starts.
 */
package com.dalvilix.kuaxuewang.view;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.util.OpenFile;

import java.io.File;

final class OpenDocumentClickListener implements OnClickListener {
	final FileListAdapter outer;
	private final int position;

	OpenDocumentClickListener(FileListAdapter ad, int pos) {
		this.outer = ad;
		this.position = pos;
	}

	@Override
	public final void onClick(View v) {
		try {
			outer.fragment.docPath = outer.fragment.contentItems.get(position).getDoc(); 
			// Drops the first character, so "/doc/a.pdf" becomes "doc/a.pdf" before it is appended
			// to siteUrl. An empty path makes substring throw, which the outer catch reports.
			outer.fragment.docPath = outer.fragment.docPath.substring(1, outer.fragment.docPath.length());
			// Takes the text after the last slash and lower-cases it, so "doc/A.PDF" gives
			// "a.pdf". With no slash, lastIndexOf returns -1 and the whole path is used.
			String fileName = outer.fragment.docPath.substring(outer.fragment.docPath.lastIndexOf("/") + 1, outer.fragment.docPath.length()).toLowerCase();
			outer.fragment.downloadUrl = AppConfig.siteUrl + outer.fragment.docPath;
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { // 检测外部存储是否可用
				outer.fragment.downloadDir = new File(Environment.getExternalStorageDirectory(), AppConfig.uploadDir);
				outer.fragment.downloadFile = new File(outer.fragment.downloadDir.getPath(), fileName);
			}
			else { // 当外部存储不可用时，使用内部存储
				outer.fragment.downloadDir = new File(outer.fragment.activityContext.getFilesDir().getAbsolutePath(), AppConfig.uploadDir);
				outer.fragment.downloadFile = new File(outer.fragment.downloadDir.getPath(), fileName);
			}
			// The file is looked for in the folder it is downloaded to.
			outer.fragment.cachePath = outer.fragment.downloadDir.getPath() + "/";

			// 判断是否已经存在目标文件，如果已存在，就直接显示文件，无需重复下载
			File cachedFile = new File(outer.fragment.cachePath + fileName);
			if (!cachedFile.exists()) {
				outer.fragment.splashIntent = new Intent("android.intent.action.MAIN");
				outer.fragment.splashIntent.addCategory("android.intent.category.LAUNCHER");
				ComponentName cn = new ComponentName(outer.fragment.activityContext.getPackageName(), outer.fragment.activityContext.getPackageName() + ".SplashActivity");
				outer.fragment.splashIntent.setComponent(cn);
				outer.fragment.splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				// The download runs off the UI thread and reports back through dialogHandler with
				// message 1 or 2.
				Thread downloadThread = new Thread(new DownloadRunnable(outer.fragment));
				downloadThread.start(); // 开启下载线程
				outer.fragment.showWaitDialog();
			}
			else { // 目标文件已存在，不需要下载，直接打开
				try {
					// If no app can open the file, startActivity throws and the user is asked to
					// install a reader.
					outer.fragment.startActivity(OpenFile.openFile(outer.fragment.cachePath + fileName));	
				}
				catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(outer.fragment.activityContext, "请安装阅读器后查看！", Toast.LENGTH_SHORT).show();
				}
			} 
		}
		catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(outer.fragment.activityContext, "文件存在错误，无法打开。。。", Toast.LENGTH_SHORT).show();
		}
	}
}
