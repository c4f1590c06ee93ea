/*
 * Maps a file's extension to a MIME type with a linear scan of a fixed table. It wraps the file in
 * an ACTION_VIEW intent, which the caller must start.
 */
package com.dalvilix.kuaxuewang.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 *  按扩展名打开本地文件
 *
 */
public final class OpenFile {

	/** 扩展名与 MIME 类型对照 */
	private static final String[][] MIME_TYPES = {
			{ "pdf", "application/pdf" },
			{ "doc", "application/msword" },
			{ "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document" },
			{ "xls", "application/vnd.ms-excel" },
			{ "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" },
			{ "ppt", "application/vnd.ms-powerpoint" },
			{ "pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation" },
			{ "txt", "text/plain" },
			{ "htm", "text/html" },
			{ "html", "text/html" },
			{ "jpg", "image/jpeg" },
			{ "jpeg", "image/jpeg" },
			{ "png", "image/png" },
			{ "gif", "image/gif" },
			{ "mp3", "audio/mpeg" },
			{ "mp4", "video/mp4" },
			{ "chm", "application/x-chm" },
			{ "zip", "application/zip" } };

	/**
	 * 生成查看本地文件的 Intent
	 * @param filePath 文件路径
	 * @return ACTION_VIEW Intent，未知扩展名时不限类型
	 */
	public static Intent openFile(String filePath) {
		File file = new File(filePath);
		String name = file.getName();
		// Takes the text after the last dot and lowercases it, so "Report.PDF" gives "pdf". With
		// no dot, lastIndexOf gives -1 and the whole name is used, so "README" gives "readme" and
		// matches nothing.
		String end = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
		String type = "*/*";
		for (String[] pair : MIME_TYPES) {
			if (pair[0].equals(end)) {
				type = pair[1];
				break;
			}
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets the intent be started from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type);
		return intent;
	}

}
