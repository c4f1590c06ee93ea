/*
 * Thin static wrappers over android.util.Log; d and debug both write at debug level, while v
 * writes at verbose.
 */
package com.dalvilix.kuaxuewang.log;

import android.util.Log;

/**
 *  日志输出
 *
 */
public final class Logger {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

}
