/*
 * Handles the server reply to a DoZxJxceActivity commit, and only acts while the shared
 * ProgressHelper dialog is still showing, which it dismisses. A negative what stops recording and
 * toasts the code and strRet. Otherwise strRet is Unicode-unescaped and parsed into the activity's
 * resultJson, overwriting the loaded exercise data held there. A non-negative errorcode shows a
 * success toast, stops recording and finishes the activity, while a negative one shows errormsg
 * and leaves both running.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

final class ZxJxceCommitHandler extends Handler {
    final DoZxJxceActivity activity;

    ZxJxceCommitHandler(DoZxJxceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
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
                    activity.resultJson = JSONObject.parseObject(txt_response);

                    if (activity.resultJson.getInteger("errorcode") < 0) {
                        Toast.makeText(activity.context,
                                "返回异 常:"
                                        + activity.resultJson.getString("errormsg"),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 答案上传成功
                    Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                    activity.stopRecording();

                    activity.finish();
                } catch (Exception e) {
                    // Parse or unboxing failures end here, leaving the activity open and recording
                    // untouched.
                    e.printStackTrace();
                    Toast.makeText(activity, "提交失败，数据异常！",
                            Toast.LENGTH_SHORT).show();
                }

            }
            super.handleMessage(msg);
        }
    }
}
