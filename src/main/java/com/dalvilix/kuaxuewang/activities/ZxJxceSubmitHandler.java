/*
 * Handles the reply to a DoZxJxceActivity submission and, on success, opens the result screen. It
 * acts only while the shared ProgressHelper dialog is showing, and dismisses it. A negative what
 * stops recording; otherwise the Unicode-unescaped strRet is parsed into resultJson. With a
 * non-negative errorcode, it copies the score fields from that JSON into an intent for
 * ZxJieXiActivity, starts it, sets AppConfig.appVersion to 1 and finishes itself.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

final class ZxJxceSubmitHandler extends Handler {
    final DoZxJxceActivity activity;

    ZxJxceSubmitHandler(DoZxJxceActivity activity) {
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
                    Toast.makeText(activity, "答案提交成功", Toast.LENGTH_SHORT)
                            .show();
                    activity.stopRecording();

                    // getString returns null for an absent key, so a missing field becomes a null
                    // extra rather than an error.
                    String hid = activity.resultJson.getString("hid");
                    String title = activity.resultJson.getString("title");
                    String commitTime = activity.resultJson.getString("commit_time");
                    String right = activity.resultJson.getString("right");
                    String total = activity.resultJson.getString("total");
                    String right_rate = activity.resultJson.getString("right_rate");
                    String usetime = activity.resultJson.getString("usetime");
                    // conditon is read with get and then concatenated, so an absent key becomes
                    // the text null and a number such as 3 becomes the string 3.
                    String conditon = activity.resultJson.get("conditon") + "";

                    // The extras reuse the JSON key names, with the conditon spelling included,
                    // and every value is passed as a String.
                    Intent intent = new Intent(activity, ZxJieXiActivity.class);
                    intent.putExtra("hid", hid);
                    intent.putExtra("title", title);
                    intent.putExtra("commit_time", commitTime);
                    intent.putExtra("right", right);
                    intent.putExtra("total", total);
                    intent.putExtra("right_rate", right_rate);
                    intent.putExtra("usetime", usetime);
                    intent.putExtra("conditon", conditon);

                    activity.startActivity(intent);
                    AppConfig.appVersion = 1;

                    activity.finish();
                } catch (Exception e) {
                    // An exception here, after stopRecording has already run, leaves this activity
                    // open with recording stopped.
                    e.printStackTrace();
                    Toast.makeText(activity.context, "获取数据失败！",
                            Toast.LENGTH_SHORT).show();
                }
            }
            super.handleMessage(msg);
        }
    }
}
