package com.dalvilix.kuaxuewang.dialog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *  SharedPreferences 键值对轻量级存储类
 *
 */
public final class PasswordPrefs {

	/**
	 * 读取密码
	 * @param context 上下文
	 * @return 返回密码字符串
	 */
	public static String ReadPass(Context context) {
		// When nothing has been written, a fixed default is returned rather than null.
		SharedPreferences share = context.getSharedPreferences("jxt_pass", Context.MODE_PRIVATE);
		return share.getString("password", "1234");
	}

	/**
	 * 写入密码
	 * @param context 上下文
	 * @param password 密码字符串
	 */
	public static void WritePass(Context context, String password) {
		SharedPreferences share = context.getSharedPreferences("jxt_pass", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();

		editor.putString("password", password);
		// commit writes synchronously on the calling thread, and its result flag is ignored.
		editor.commit();
	}

}
