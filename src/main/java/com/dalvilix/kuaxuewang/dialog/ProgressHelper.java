package com.dalvilix.kuaxuewang.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

/**
 * 进度条处理类
 */
public final class ProgressHelper {
	/**
	 * Holds only the most recent dialog; each show replaces the reference to any earlier one.
	 */
	public static ProgressDialog progressDialog;

    /**
     *  显示进度条
     * @param context context
     * @param message 提示消息
     * @param thread 取消进度条时要停止的线程
     * @return 成功返回0，失败返回-1
     */
	public static int show(Context context, String message, Thread thread) {
		// Any failure, such as a context that cannot host a window, is logged and yields -1.
		try {
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setTitle(null);
			progressDialog.setIcon(null);
			progressDialog.setMessage(message);
			// Cancelable, so back-press fires the listener that interrupts the worker thread.
			progressDialog.setCancelable(true);
			progressDialog.setIndeterminate(false);
			progressDialog.setOnCancelListener(new ThreadStopListener(thread));
			progressDialog.show();
			return 0;
		} catch (Exception e) {
			Log.d("ShowProgressDialog", "showprodlg error:" + e.toString());
			return -1;
		}
	}
}
