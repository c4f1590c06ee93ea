package com.dalvilix.kuaxuewang.view;

import android.os.Message;

/**
 * Runs off the UI thread. It creates the target directory and an empty file, then downloads into
 * that file.
 */
final class DownloadRunnable implements Runnable {
	final DocumentListFragment fragment;

	DownloadRunnable(DocumentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		try {
			if (!fragment.downloadDir.exists()) {
				fragment.downloadDir.mkdirs();
			}
			if (!fragment.downloadFile.exists()) {
				fragment.downloadFile.createNewFile();
			}
			
			// A positive result posts message 1 to dialogHandler. A failure, or a download of no
			// bytes, removes the empty file, so the next tap downloads again, and posts message 2,
			// which closes the wait dialog and tells the user.
			if (fragment.downloadUpdateFile(fragment.downloadUrl, fragment.downloadFile) > 0) {
				Message msg = new Message();
				msg.what = 1;
				DocumentListFragment.dialogHandler.sendMessage(msg);
			} else {
				fragment.downloadFile.delete();
				DocumentListFragment.dialogHandler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			fragment.downloadFile.delete();
			DocumentListFragment.dialogHandler.sendEmptyMessage(2);
		}
	}
}
