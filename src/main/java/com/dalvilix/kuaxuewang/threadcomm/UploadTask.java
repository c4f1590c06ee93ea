/*
 * Builds one request from plain fields plus file parts and hands it to PostTask.post, so results
 * reach the handler in the same Message form. The target URL comes from the post_url_ln string
 * resource, which is resolved through the stored context only when run executes.
 */
package com.dalvilix.kuaxuewang.threadcomm;

import android.content.Context;
import android.os.Handler;

import com.dalvilix.kuaxuewang.dialog.UploadPart;
import com.network.http.request.RequestParams;
import com.wjl.daoxuewang.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 *  文件上传线程：map 的字段和每个 UploadPart 以 multipart/form-data 提交到 post_url_ln，
 *  结果与 PostTask 相同，Bundle "strRet" 为返回文本或失败原因
 *
 */
public class UploadTask implements Runnable {
	private Context context;
	private Handler handler;
	private Map<String, String> params;
	private List<UploadPart> parts;

	public UploadTask(Context context, Handler handler, Map<String, String> params, List<UploadPart> parts) {
		this.context = context;
		this.handler = handler;
		this.params = params;
		this.parts = parts;
	}

	@Override
	public void run() {
		RequestParams requestParams = new RequestParams(params);
		for (UploadPart part : parts) {
			// A part made from bytes has data and no stream; a missing file leaves both null and
			// RequestParams drops it.
			InputStream in = part.getData() != null ? new ByteArrayInputStream(part.getData()) : part.getInStream();
			// When a part has both byte data and a stream, the byte data is sent and the stream is
			// ignored.
			requestParams.put(part.getParameterName(), in, part.getFilname(), part.getContentType());
		}
		// getString is called here, so the stored context must still be usable when the task runs.
		PostTask.post(handler, context.getString(R.string.post_url_ln), requestParams.getEntity());
	}
}
