/*
 * Fills HomeworkFragment's list from the homework reply. It parses the "strRet" text and, when
 * errorcode is not negative, appends each element of the "msg" array as a HomeworkItem to
 * homeworkFragment.homeworkList, then has the adapter redraw.
 */
package com.dalvilix.kuaxuewang.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.ui.HomeworkItem;

final class HomeworkHandler extends Handler {
    final HomeworkFragment homeworkFragment;

    HomeworkHandler(HomeworkFragment homeworkFragment) {
        this.homeworkFragment = homeworkFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Replies that arrive after the progress dialog was closed are dropped without any
        // message.
        if (ProgressHelper.progressDialog.isShowing()) {
            ProgressHelper.progressDialog.dismiss();
            if (msg.what >= 0) {
                try {
                    String ret = UnicodeUtils.parseUnicode(msg.getData().getString("strRet"));
                    homeworkFragment.response = JSONObject.parseObject(ret);

                    // A negative errorcode shows errormsg and returns before super.handleMessage.
                    int errorCode = homeworkFragment.response.getInteger("errorcode");
                    if (errorCode < 0) {

                        Toast.makeText(homeworkFragment.context, "返回异 常:" + homeworkFragment.response.getString("errormsg"), Toast.LENGTH_SHORT).show();
                        return;
                    } else {

                        homeworkFragment.homeworkArray = homeworkFragment.response.getJSONArray("msg");

                        HomeworkItem hd = new HomeworkItem();
                        // Items are appended, not replaced; onResume clears the list before each
                        // request, so a reply shows once. A missing msg makes size() throw into
                        // the catch.
                        for (int i = 0; i < homeworkFragment.homeworkArray.size(); ++i) {
                            hd = homeworkFragment.homeworkArray.getObject(i, HomeworkItem.class);

                            homeworkFragment.homeworkList.add(hd);

                        }

                        homeworkFragment.adapter.setData(homeworkFragment.homeworkList);
                        homeworkFragment.adapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    Toast.makeText(homeworkFragment.context, "作业请求失败!", Toast.LENGTH_SHORT).show();

                }

            } else {

                Toast.makeText(homeworkFragment.context,
                        "请求失败：" + msg.what + msg.getData().getString("strRet", ""),
                        Toast.LENGTH_SHORT).show();

            }
            super.handleMessage(msg);
        }
    }
}
