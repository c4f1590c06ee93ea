/*
 * Bundles an input stream with the file name and content type it is sent under as one file part.
 * The fields are public and mutable, and nothing here opens, reads or closes the stream.
 */
package com.network.http.request;

import java.io.InputStream;

/**
 *  文件参数封装类
 *
 */
class FileWrapper {
	public InputStream inputStream;
	public String fileName;
	public String contentType;

	// 构造器
	public FileWrapper(InputStream inputStream, String fileName, String contentType) {
		this.inputStream = inputStream;
		this.fileName = fileName;
		this.contentType = contentType;
	}

	/**
	 * 文件名，未给出时为 "nofilename"
	 * @return 文件名
	 */
	public String getFileName() {
		if (fileName != null) {
			return fileName;
		} else {
			return "nofilename";
		}
	}
}
