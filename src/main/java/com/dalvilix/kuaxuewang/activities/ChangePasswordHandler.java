/*
 * Turns a password-change reply into on-screen feedback for ChangePasswordActivity. If the message
 * code is negative, a failure toast shows the raw reply. Otherwise the "strRet" text has its
 * Unicode escapes converted and is parsed as JSON, and its "errorcode" chooses between an error
 * toast and success. On success the trimmed new password is saved under "password" in preferences
 * and the activity finishes. A reply that arrives after the shared progress dialog has closed is
 * only logged.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;
import com.dalvilix.kuaxuewang.config.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback handler for request results of a {@link ChangePasswordActivity} instance.
 */
final class ChangePasswordHandler extends Handler {

  /** ChangePasswordActivity container. */
  final ChangePasswordActivity activity;

  ChangePasswordHandler(final ChangePasswordActivity pasdActivity) {
    super();
    
    activity = pasdActivity;
  }

  @Override
  public final void handleMessage(final Message pmsg) {

    // The shared progress dialog also serves as a liveness flag: if it is no longer showing, the
    // reply is dropped and only a log line is written.
    if (ProgressHelper.progressDialog.isShowing()) {

      // dismiss the spinner
      ProgressHelper.progressDialog.dismiss();

      // A negative what value is treated as a failed request, and the code and raw reply are
      // joined directly, e.g. -1 and "timeout" show as 修改失败：-1timeout.
      if (pmsg.what < 0) {

        // show the error
        Toast.makeText(
            activity.context,
            "修改失败：" + pmsg.what
                + pmsg.getData().getString("strRet"),
            Toast.LENGTH_SHORT).show();

      } else {

        // transform unicode characters
        String strRet = UnicodeUtils.parseUnicode(pmsg.getData()
            .getString("strRet"));

        Logger.d("ChangeRasswordActivity", strRet);

        try {

          JSONObject resultJson = new JSONObject(strRet);

          // A reply that parses can still report failure through a negative errorcode, and a
          // missing errorcode key makes getInt throw JSONException, which the catch below handles.
          if (resultJson.getInt("errorcode") < 0) {

            // json has an error message
            Toast.makeText(
                activity.context,
                "返回异常:"
                    + resultJson.getString("errormsg"),
                Toast.LENGTH_SHORT).show();

          } else {

            Toast.makeText(activity.context, "密码修改成功",
                Toast.LENGTH_SHORT).show();
            // 自动登录使用新密码
            PrefsHelper.set(activity.context, "password", activity.etNewPassword.getText().toString().trim());

            // finish out of activity
            activity.finish();

          }

        } catch (JSONException e) {

          // Logging both the exception and the unparsed text lets a malformed reply be inspected
          // after the fact.
          Logger.d("ChangeRasswordActivity", e.toString() + "__" + strRet);
          Toast.makeText(activity.context, "返回JSON解析异常。", Toast.LENGTH_SHORT)
              .show();
        }
      }

    } else {
      Logger.d("ChangeRasswordActivity", "cancel getmsg");
    }
  }
}
