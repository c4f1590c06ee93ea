/*
 * Runs one form POST on whatever thread executes it and reports the outcome to a Handler. run
 * copies the map into RequestParams, and post sends that entity and packs the result into one
 * Message. UploadTask reuses post with its own entity, so both tasks share the same what and
 * "strRet" contract.
 */
package com.dalvilix.kuaxuewang.threadcomm;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalvilix.kuaxuewang.log.Logger;
import com.network.http.request.RequestParams;

import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 *  表单 POST 请求线程：每个 map 项作为一个表单字段提交到 url，
 *  结果以 Message 发回 handler（what>=0 成功，what<0 失败），Bundle "strRet" 为返回文本或失败原因
 *
 */
public class PostTask implements Runnable {
	private Context context;
	private Handler handler;
	private Map<String, ?> params;
	private String url;

	public PostTask(Context context, Handler handler, Map<String, ?> params, String url) {
		this.context = context;
		this.handler = handler;
		this.params = params;
		this.url = url;
	}

	@Override
	public void run() {
		RequestParams requestParams = new RequestParams();
		for (Entry<String, ?> entry : params.entrySet()) {
			// RequestParams drops null values.
			Object value = entry.getValue();
			// Non-string values are sent as their toString text, so an Integer 5 becomes "5".
			requestParams.put(entry.getKey(), value == null ? null : value.toString());
		}
		post(handler, url, requestParams.getEntity());
	}

	/**
	 * 提交请求实体并把结果发给 handler
	 * @param handler 接收结果
	 * @param url 地址
	 * @param entity 请求实体
	 */
	static void post(Handler handler, String url, HttpEntity entity) {
		// Every path, success or exception, reaches sendMessage below, so the handler gets exactly
		// one message per call.
		Message msg = new Message();
		Bundle data = new Bundle();
		try {
			// A new client is built on every call, so timeouts and other settings never carry over
			// between requests.
			HttpClient httpclient = new DefaultHttpClient();
			HttpParams httpParameters = httpclient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10 * 1000);
			HttpConnectionParams.setSoTimeout(httpParameters, 20 * 1000);
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(entity);
			HttpResponse response = httpclient.execute(httpPost);
			int status = response.getStatusLine().getStatusCode();
			HttpEntity entityResponse = response.getEntity();
			// A response without an entity gives an empty string instead of a null.
			String strRet = entityResponse == null ? "" : EntityUtils.toString(entityResponse, "UTF-8");
			// Only exactly 200 counts as success; a 201 or 204 is reported as -201 or -204.
			if (status == 200) {
				msg.what = 0;
				data.putString("strRet", strRet);
			} else {
				// 服务器返回错误码
				msg.what = -status;
				data.putString("strRet", response.getStatusLine().toString());
			}
		} catch (Exception e) {
			Logger.d("PostTask", "Exception:" + e.toString());
			// -1 marks a failure before any status was read, such as a timeout, an unreachable
			// host or a bad URL.
			msg.what = -1;
			data.putString("strRet", e.toString());
		}
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
