/*
 * Copies an input stream into a byte array, up to 1024 bytes per read, until read returns -1, then
 * closes both streams; an empty stream gives an empty array, and read errors are thrown to the
 * caller.
 */
package com.dalvilix.kuaxuewang.dialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
	public static byte[] readInputStream(InputStream inputStream) throws IOException {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		while ((len = inputStream.read(buffer)) != -1) {
			os.write(buffer, 0, len);
		}
		os.close();
		inputStream.close();
		return os.toByteArray();
	}
}
