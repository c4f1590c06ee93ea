/*
 * Turns a feedback-submission reply into on-screen feedback for FeedBackActivity. After the shared
 * progress dialog is dismissed, a negative message code gives a failure toast with the raw reply.
 * Otherwise the unescaped "strRet" text is parsed as JSON: a negative "errorcode" shows the
 * server's errormsg, and any other value shows success and finishes the activity. Replies that
 * arrive once the dialog is gone are only logged.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * handle message received form {@link FeedBackActivity}
 */
final class FeedBackResponseHandler extends Handler {

  final FeedBackActivity activity;

  FeedBackResponseHandler(final FeedBackActivity feedbackActivity) {
    super();
    
    activity = feedbackActivity;
  }

  @Override
  public final void handleMessage(final Message pmsg) {

    if (ProgressHelper.progressDialog.isShowing()) {// 判断进度对话框存活
      ProgressHelper.progressDialog.dismiss();

      // A negative what marks a failed request; the code and text are concatenated, e.g. -2 and
      // "err" display as 反馈失败：-2err.
      if (pmsg.what < 0) {

        // show the error
        final Toast toast = Toast.makeText(
            activity.context,
            "反馈失败：" + pmsg.what
                + pmsg.getData().getString("strRet"),
            Toast.LENGTH_SHORT);
        toast.show();

      } else {

        // transform unicode characters
        String strRet = UnicodeUtils.parseUnicode(pmsg.getData()
            .getString("strRet"));

        Logger.d("FeedBackActivity", strRet);

        try {

          JSONObject resultJson = new JSONObject(strRet);

          // A missing errorcode or errormsg key throws JSONException, so it lands in the catch
          // block instead of showing either toast.
          if (resultJson.getInt("errorcode") < 0) {

            // json has an error message
            final Toast toast = Toast.makeText(
                activity.context,
                "返回异常:"
                    + resultJson.getString("errormsg"),
                Toast.LENGTH_SHORT);
            toast.show();

          } else {

            final Toast toast = Toast.makeText(activity.context,
                "反馈成功", Toast.LENGTH_SHORT);
            toast.show();

            // finish out of activity
            activity.finish();

          }

        } catch (final JSONException e) {

          // The exception text and the raw reply are logged together, separated by "__", to aid
          // diagnosis.
          Logger.d("FeedBackActivity", e.toString() + "__" + strRet);
          final Toast toast = Toast.makeText(activity.context, "返回JSON解析异常。",
              Toast.LENGTH_SHORT);
          toast.show();
        }
      }

    } else {
      Logger.d("FeedBackActivity", "cancel getmsg");
    }
  }
}
