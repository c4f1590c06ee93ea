/*
 * Reads and writes single string values in one private SharedPreferences file. Each call fetches
 * the preferences again, so no instance is held between calls.
 */
package com.dalvilix.kuaxuewang.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *  SharedPreferences 键值对存储类（登录信息等）
 *
 */
public final class PrefsHelper {

	/**
	 * Its own file, apart from PasswordPrefs' "jxt_pass", so the login "password" key never
	 * overwrites the local exit password.
	 */
	private static final String PREFS_NAME = "kuaxue_prefs";

	/**
	 * 读取
	 * @param context 上下文
	 * @param key 键
	 * @return 值，未保存时为""
	 */
	public static String get(Context context, String key) {
		SharedPreferences share = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return share.getString(key, "");
	}

	/**
	 * 写入
	 * @param context 上下文
	 * @param key 键
	 * @param value 值
	 */
	public static void set(Context context, String key, String value) {
		SharedPreferences share = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putString(key, value);
		// commit writes synchronously on the calling thread before returning, unlike apply.
		editor.commit();
	}

}
