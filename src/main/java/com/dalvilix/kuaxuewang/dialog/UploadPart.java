/*
 * Holds one upload part: a file name, a form parameter name, a content type that defaults to
 * application/octet-stream, and the content itself, either as a byte array or as a stream opened
 * on a file.
 */
package com.dalvilix.kuaxuewang.dialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 上传数据的part
 */
public final class UploadPart  {

	private byte[] data;
	private InputStream inStream;
	private File file;
	private String filname;
	private String parameterName;
	private String contentType = "application/octet-stream";

	/**
	 * 构造函数
	 * @param filname 文件名
	 * @param file 文件
	 * @param inputName 输入名称
	 * @param contentType 内容类型
	 */
	public UploadPart(String filname, File file, String inputName, String contentType) {
		this.filname = filname;
		this.parameterName = inputName;
		this.file = file;
		try {
			// If the file cannot be opened, the error is only printed, and inStream stays null
			// while file is still set.
			this.inStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// A null contentType keeps the octet-stream default; setContentType below has no such
		// check.
		if(contentType!=null) this.contentType = contentType;
	}

	/**
	 * 构造函数
	 * @param filname 文件名
	 * @param data 字节数据
	 * @param paramName 参数名称
	 * @param contentType 内容类型
	 */
	public UploadPart(String filname, byte[] data, String paramName, String contentType) {
		// This form leaves file and inStream null, so for such a part only getData returns
		// content.
		this.data = data;
		this.filname = filname;
		this.parameterName = paramName;
		if(contentType!=null) this.contentType = contentType;
	}


	public final String getContentType() {
		return contentType;
	}

	public final byte[] getData() {
		return data;
	}

	public final File getFile() {
		return file;
	}

	public final String getFilname() {
		return filname;
	}

	public final InputStream getInStream() {
		return inStream;
	}

	public final String getParameterName() {
		return parameterName;
	}

	public final void setContentType(String pContentType) {
		contentType = pContentType;
	}

	public final void setFilname(String pFilname) {
		filname = pFilname;
	}

	public final void setParameterName(String pParameterName) {
		parameterName = pParameterName;
	}


}
