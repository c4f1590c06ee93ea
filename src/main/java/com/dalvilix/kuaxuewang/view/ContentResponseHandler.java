/*
 * Handles the reply to a content-list request and writes directly into the DocumentListFragment's
 * shared fields. It acts only while the shared progress dialog is still showing, and dismisses
 * that dialog first. It then decodes the strRet string from the message bundle, parses it as JSON
 * and checks errorcode. On success it appends each contentinfo element to the fragment's
 * contentItems as a QuestionInfo and rebuilds the list adapter over that list.
 */
package com.dalvilix.kuaxuewang.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.ui.QuestionInfo;

import java.util.ArrayList;

final class ContentResponseHandler extends Handler {

    final DocumentListFragment fragment;

    ContentResponseHandler(DocumentListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Items are appended, so earlier pages stay in contentItems. An empty or absent contentinfo
     * array shows the no-more-content toast and still rebinds the adapter. A missing infomsg does
     * nothing at all.
     */
    private void parseContentList() {
        if (fragment.contentResponse.getJSONObject("infomsg") != null) {
            fragment.contentArray = fragment.contentResponse.getJSONObject("infomsg").getJSONArray("contentinfo");
            int k;
            if (fragment.contentArray != null) {
                new ArrayList<QuestionInfo>();
                new QuestionInfo();
                k = 0;
                for (; ; ) {
                    if (k >= fragment.contentArray.size()) {
                        if (fragment.contentArray.size() == 0)
                            Toast.makeText(fragment.activityContext, "没有更多内容了！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // fastjson converts element k into a QuestionInfo, filling it through the
                    // bean's setters.
                    QuestionInfo qInfo = fragment.contentArray.getObject(k, QuestionInfo.class);
                    fragment.contentItems.add(qInfo);
                    k = k + 1;
                }
            } else {
                Toast.makeText(fragment.activityContext, "没有更多内容了！", Toast.LENGTH_SHORT).show();
            }
            System.out.println("" + String.valueOf(fragment.contentItems));
            fragment.contentAdapter = new FileListAdapter(fragment, fragment.activityContext, fragment.contentItems);
            fragment.contentAdapter.setData(fragment.contentItems);
            fragment.contentListView.setAdapter(fragment.contentAdapter);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        // A dialog that is no longer showing is logged as a cancel, and the reply is dropped
        // unread, so this check must come before any parsing.
        if (ProgressHelper.progressDialog.isShowing()) {
            ProgressHelper.progressDialog.dismiss();
            // Negative what values carry a failure code, and the toast appends any strRet text,
            // which defaults to empty.
            if (msg.what < 0)
                Toast.makeText(fragment.activityContext, "请求失败：" + msg.what + msg.getData().getString("strRet", ""), Toast.LENGTH_SHORT).show();
            else
                try {
                    String json = UnicodeUtils.parseUnicode(msg.getData().getString("strRet"));
                    Logger.v("SampleListFragment1", json);
                    fragment.contentResponse = JSONObject.parseObject(json);
                    if (fragment.contentResponse == null) {
                        Toast.makeText(fragment.activityContext, "没有数据返回", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // getInteger returns an Integer, so a reply without errorcode unboxes null
                    // here and lands in the catch below with the bad-data toast.
                    if (fragment.contentResponse.getInteger("errorcode") < 0) {
                        Toast.makeText(fragment.activityContext, "返回异 常:" + fragment.contentResponse.getString("errormsg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    parseContentList();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.activityContext, "数据返回不正确！", Toast.LENGTH_SHORT).show();
                }
            super.handleMessage(msg);
        } else {
            Logger.d("SampleListFragment1", "cancel login");
        }
    }

}
