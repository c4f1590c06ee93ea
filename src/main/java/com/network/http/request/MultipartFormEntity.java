/*
 * Builds a multipart/form-data body for Apache HttpClient wholly in a byte buffer. The constructor
 * draws a random boundary and names it in the content type, and each addPart appends one part
 * delimited by it. The entity then reports the buffer's size as its length and hands out copies of
 * the buffer. Every part must be added before the request is sent, since those methods read the
 * buffer as it stands.
 */
package com.network.http.request;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Random;

import org.apache.http.entity.AbstractHttpEntity;

/**
 *  multipart/form-data 请求实体。各部分依次写入内存，
 *  最后一个文件部分（isLast）之后写入结束分隔线
 *
 */
class MultipartFormEntity extends AbstractHttpEntity {
	private static final String CHARSET = "UTF-8";
	/**
	 * 64 symbols, so each of the constructor's 30 draws has 64 outcomes and the boundary is one of
	 * 64^30 strings.
	 */
	private static final char[] BOUNDARY_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
			.toCharArray();

	private final String boundary;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	// 构造器
	public MultipartFormEntity() {
		StringBuilder buf = new StringBuilder();
		Random rand = new Random();
		for (int i = 0; i < 30; i++) {
			buf.append(BOUNDARY_CHARS[rand.nextInt(BOUNDARY_CHARS.length)]);
		}
		boundary = buf.toString();
		setContentType("multipart/form-data; boundary=" + boundary);
	}

	/**
	 * 加入字符串部分
	 * @param key 字段名
	 * @param value 值
	 */
	public void addPart(String key, String value) {
		try {
			// For addPart("a", "b") the part takes 81 bytes: 34 for the boundary line, 44 for the
			// header line with its blank line, 1 for the value and 2 for the closing CRLF.
			write("--" + boundary + "\r\n");
			write("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n");
			write(value);
			write("\r\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加入文件部分，读完后关闭流
	 * @param key 字段名
	 * @param fileName 文件名
	 * @param in 文件流
	 * @param contentType 内容类型
	 * @param isLast 是否最后一个文件部分
	 */
	public void addPart(String key, String fileName, InputStream in, String contentType, boolean isLast) {
		try {
			write("--" + boundary + "\r\n");
			write("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + fileName + "\"\r\n");
			write("Content-Type: " + contentType + "\r\n");
			write("Content-Transfer-Encoding: binary\r\n\r\n");
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			write("\r\n");
			// A body that must end properly therefore needs a file part with isLast true added
			// last; any part added after it lands beyond the closing delimiter.
			if (isLast) {
				write("--" + boundary + "--\r\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 加入文件部分，类型为 application/octet-stream
	 */
	public void addPart(String key, String fileName, InputStream in, boolean isLast) {
		addPart(key, fileName, in, "application/octet-stream", isLast);
	}

	private void write(String text) throws UnsupportedEncodingException, IOException {
		out.write(text.getBytes(CHARSET));
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

	@Override
	public long getContentLength() {
		return out.size();
	}

	@Override
	public InputStream getContent() throws IOException {
		return new ByteArrayInputStream(out.toByteArray());
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		outstream.write(out.toByteArray());
	}

	@Override
	public boolean isStreaming() {
		return false;
	}
}
