package com.dalvilix.kuaxuewang.util;

import android.content.res.Resources;
import android.os.Environment;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  Unicode 转码、数据目录与屏幕比例
 *
 */
public final class UnicodeUtils {

	/** 屏幕密度，弹出窗口尺寸按此缩放 */
	public static float scale = Resources.getSystem().getDisplayMetrics().density;

	/**
	 * Needs a literal backslash, u and exactly four hex digits, so an escape with three digits is
	 * left as it is.
	 */
	private static final Pattern UNICODE_PATTERN = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

	/**
	 * 将 \\uXXXX 转义还原为字符
	 * @param str 原字符串
	 * @return 转换后的字符串，null 时返回 null
	 */
	public static String parseUnicode(String str) {
		if (str == null) {
			return null;
		}
		Matcher matcher = UNICODE_PATTERN.matcher(str);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			char ch = (char) Integer.parseInt(matcher.group(1), 16);
			// quoteReplacement stops a decoded '$' or '\' from being read as a group reference.
			matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(ch)));
		}
		// Keeps the text after the last escape, so a string without escapes comes back unchanged.
		matcher.appendTail(sb);
		return sb.toString();
	}

	/**
	 * 应用数据目录，不存在时创建
	 * @return 目录路径，末尾不带 "/"
	 */
	public static String gDataFloder() {
		File dir = new File(Environment.getExternalStorageDirectory(), "kuaxue");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

}
