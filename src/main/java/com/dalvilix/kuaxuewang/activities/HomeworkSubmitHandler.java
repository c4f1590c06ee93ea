/*
 * Handles the reply to a homework answer submission, reading the raw reply from the message's
 * strRet string. It acts only while the shared ProgressHelper dialog is showing, and dismisses
 * that dialog first. A negative what stops recording and reports a request failure. Otherwise the
 * reply is Unicode-unescaped and parsed into the activity's paramsJson, and a non-negative
 * errorcode counts as success, which stops recording and finishes the activity.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

final class HomeworkSubmitHandler extends Handler {
    final DoHomeWorkActivity activity;

    HomeworkSubmitHandler(DoHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // A message that arrives after the dialog was dismissed is dropped whole, including the
        // super call.
        if (ProgressHelper.progressDialog.isShowing()) {
            ProgressHelper.progressDialog.dismiss();
            if (msg.what < 0) {
                activity.stopRecording();
                Toast.makeText(activity.context,
                        "请求失败：" + msg.what + msg.getData().getString("strRet", ""),
                        Toast.LENGTH_SHORT).show();
            } else {
                try {
                    String txt_response = msg.getData().getString("strRet");
                    txt_response = UnicodeUtils.parseUnicode(txt_response);
                    activity.paramsJson = JSONObject.parseObject(txt_response);

                    // getInteger gives null for a missing errorcode, so the unboxing throws and
                    // the catch shows the data-error toast instead.
                    if (activity.paramsJson.getInteger("errorcode") < 0) {
                        Toast.makeText(activity.context,
                                "返回异 常:"
                                        + activity.paramsJson.getString("errormsg"),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 答案上传成功
                    Toast.makeText(activity, "答案提交成功", Toast.LENGTH_SHORT)
                            .show();
                    activity.stopRecording();
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "提交失败！数据异常！",
                            Toast.LENGTH_SHORT).show();
                }

            }
            super.handleMessage(msg);
        }
    }
}
