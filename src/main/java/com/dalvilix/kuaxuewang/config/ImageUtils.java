/*
 * Static, stateless helpers for photos. They give a DCIM subfolder to store photos in, send a
 * media-scan broadcast so a saved file shows in the gallery, decode a downscaled preview and
 * delete a file.
 */
package com.dalvilix.kuaxuewang.config;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 *  拍照图片工具类
 *
 */
public final class ImageUtils {

	/**
	 * 拍照图片存放目录，不存在时创建
	 * @return 目录
	 */
	public static File getAlbumDir() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DCIM), "kuaxue");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 通知媒体库扫描，使照片出现在相册中
	 * @param context 上下文
	 * @param path 图片路径
	 */
	public static void galleryAddPic(Context context, String path) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		mediaScanIntent.setData(Uri.fromFile(new File(path)));
		context.sendBroadcast(mediaScanIntent);
	}

	/**
	 * 按比例缩小读取图片，用于预览
	 * @param path 图片路径
	 * @return 缩小后的图片，读取失败时为null
	 */
	public static Bitmap getSmallBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// allocated.
		BitmapFactory.decodeFile(path, options);
		// Halves the size until it fits in 480x800.
		int inSampleSize = 1;
		// Example: a 2000x1500 photo gives 2 (1000x750, width still over 480), then 4 (500x375),
		// then 8 (250x187), so it loads at one eighth.
		while (options.outWidth / inSampleSize > 480 || options.outHeight / inSampleSize > 800) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 删除临时图片文件
	 * @param path 图片路径
	 * @return 是否删除
	 */
	public static boolean deleteTempFile(String path) {
		File file = new File(path);
		// Returns false when the file is absent or cannot be removed.
		return file.delete();
	}

}
