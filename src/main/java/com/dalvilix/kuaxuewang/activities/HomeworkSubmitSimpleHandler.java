/*
 * Processes the server reply to a homework submission the same way as HomeworkSubmitHandler, but
 * with shorter toast texts. It runs only while the shared ProgressHelper dialog is showing, and
 * dismisses it. On a negative what it stops recording and toasts the code plus strRet. Otherwise
 * strRet is Unicode-unescaped and parsed into the activity's paramsJson. A non-negative errorcode
 * then leads to a success toast, stopRecording and finish.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

final class HomeworkSubmitSimpleHandler extends Handler {
    final DoHomeWorkActivity activity;

    HomeworkSubmitSimpleHandler(DoHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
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

                    // An errorcode below zero shows errormsg and returns early, so recording keeps
                    // running and super.handleMessage is skipped.
                    if (activity.paramsJson.getInteger("errorcode") < 0) {
                        Toast.makeText(activity.context,
                                "返回异 常:"
                                        + activity.paramsJson.getString("errormsg"),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 答案上传成功
                    Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                    activity.stopRecording();
                    activity.finish();
                } catch (Exception e) {
                    // Any parse or unboxing failure, including a missing errorcode, ends here and
                    // leaves the activity open with recording still on.
                    e.printStackTrace();
                    Toast.makeText(activity, "提交失败！数据异常",
                            Toast.LENGTH_SHORT).show();
                }

            }
            super.handleMessage(msg);
        }
    }
}
