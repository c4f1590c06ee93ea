/*
 * Collects request parameters in two concurrent maps, one for strings and one for streams wrapped
 * in FileWrapper, and turns them into an HTTP entity. getEntity builds a multipart body whenever
 * any stream has been added, and a UTF-8 URL-encoded form otherwise. encodeParams gives the same
 * string pairs as a query string. Every put overload ends in one of two guarded methods, and
 * remove clears a key from both maps.
 */
package com.network.http.request;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 *  请求参数封装类
 *
 */
public final class RequestParams {
	/**
	 * Static, so every instance encodes with UTF-8 in both encodeParams and the form entity.
	 */
	private static String charset = HTTP.UTF_8;
	protected ConcurrentHashMap<String, FileWrapper> fileParams;
	protected ConcurrentHashMap<String, String> stringParams;

	// 构造器
	public RequestParams() {
		initMaps();
	}

	// 构造器
	public RequestParams(String key, String value) {
		initMaps();
		put(key, value);
	}

	// 构造器
	public RequestParams(Map<String, String> source) {
		initMaps();
		// Entries with a null key or value are dropped by put rather than stored.
		for (Entry<String, String> entry : source.entrySet())
			put(entry.getKey(), entry.getValue());
	}

	/**
	 * 初始化map
	 */
	private void initMaps() {
		stringParams = new ConcurrentHashMap<String, String>();
		fileParams = new ConcurrentHashMap<String, FileWrapper>();
	}

	/**
	 * 转换成NameValue
	 * @return 转换值列表
	 */
	private List<BasicNameValuePair> toNameValuePairs() {
		List<BasicNameValuePair> list = new LinkedList<BasicNameValuePair>();
		for (Entry<String, String> entry : stringParams.entrySet())
			list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		return list;
	}

	protected final String encodeParams() {
		// Pairs are escaped and joined with "&", so {name=a b} gives name=a+b; the order follows
		// the map's iteration.
		return URLEncodedUtils.format(toNameValuePairs(), charset);
	}

	/**
	 * 构建请求实体，有文件时为multipart，否则为表单编码
	 * @return 请求实体，编码不支持时为null
	 */
	public final HttpEntity getEntity() {
		HttpEntity entity = null;
		if (!fileParams.isEmpty()) {
			MultipartFormEntity multipartEntity = new MultipartFormEntity();
			entity = multipartEntity;
			// In multipart mode the string values become plain parts, added before any file parts.
			for (Entry<String, String> entry : stringParams.entrySet())

				multipartEntity.addPart(entry.getKey(), entry.getValue());

			int currentIndex = 0;
			// isLast marks the final entry in iteration order: with three files lastIndex is 2, so
			// only the third is flagged; the index also advances for skipped entries so that it
			// stays in step.
			int lastIndex = fileParams.entrySet().size() - 1;

			for (Entry<String, FileWrapper> entry : fileParams.entrySet()) {
				FileWrapper file = entry.getValue();
				if (file.inputStream != null) {
					boolean isLast = currentIndex == lastIndex;
					if (file.contentType != null) {
						multipartEntity.addPart(entry.getKey(), file.getFileName(), file.inputStream,
								file.contentType, isLast);
					} else {
						multipartEntity.addPart(entry.getKey(), file.getFileName(),
								file.inputStream, isLast);
					}
				}
				currentIndex++;
			}
		} else {
			try {
				entity = new UrlEncodedFormEntity(toNameValuePairs(), charset);
			} catch (UnsupportedEncodingException e) {
				// On this failure entity stays null, and null is returned.
				e.printStackTrace();
			}
		}
		return entity;
	}

	/**
	 * 放入文件流
	 * @param key key
	 * @param file 文件
	 * @throws FileNotFoundException 文件错误异常
	 */
	public final void put(String key, File file) throws FileNotFoundException {
		// An unopenable file throws FileNotFoundException to the caller; the part is named after
		// the file's own name.
		put(key, new FileInputStream(file), file.getName());
	}

	/**
	 * 放入流
	 * @param key key
	 * @param stream 流
	 */
	public final void put(String key, InputStream stream) {
		put(key, stream, null);
	}

	/**
	 * 放入文件流
	 * @param key key
	 * @param stream 文件流
	 * @param name 名字
	 */
	public final void put(String key, InputStream stream, String name) {
		put(key, stream, name, null);
	}

	/**
	 * 放入流
	 * @param key key
	 * @param stream 流
	 * @param name 名字
	 * @param contentType 内容类型
	 */
	public final void put(String key, InputStream stream, String name, String contentType) {
		// ConcurrentHashMap rejects null keys and values, so these guards quietly skip such input;
		// a repeated key replaces the earlier value.
		if (key != null && stream != null) {
			fileParams.put(key, new FileWrapper(stream, name, contentType));
		}
	}

	/**
	 * 放入字符串
	 * @param key key值
	 * @param value value值
	 */
	public final void put(String key, String value) {
		if (key != null && value != null) {
			stringParams.put(key, value);
		}
	}

	/**
	 * 移除key
	 * @param key key
	 */
	public final void remove(String key) {
		// One key may sit in both maps, so both are cleared.
		stringParams.remove(key);
		fileParams.remove(key);
	}

	@Override
	public final String toString() {
		StringBuilder result = new StringBuilder();
		for (Entry<String, String> entry : stringParams.entrySet()) {
			if (result.length() > 0)
				result.append("&");
			result.append(entry.getKey());
			result.append("=");
			result.append(entry.getValue());
		}
		for (Entry<String, FileWrapper> entry : fileParams.entrySet()) {
			if (result.length() > 0)
				result.append("&");
			result.append(entry.getKey());
			result.append("=");
			// Stream content is never read here, and each file parameter shows as key=FILE, as in
			// a=1&f=FILE.
			result.append("FILE");
		}
		return result.toString();
	}
}
