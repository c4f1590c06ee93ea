/*
 * Fills the HomeMainActivity message area from a server reply. After the shared progress dialog is
 * dismissed, a negative message code gives a failure toast. Otherwise the "strRet" text is
 * unescaped and parsed with fastjson into activity.dataObject, and a negative "errorcode" stops
 * with the server's errormsg. On success the handler stores the "infomsg" array, writes the
 * "newmsgnum" count to two views and previews the first message with its time and unread marker.
 * It then installs a new MessageListAdapter. Any exception on that path becomes a generic failure
 * toast.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalvilix.kuaxuewang.util.UnicodeUtils;
import com.dalvilix.kuaxuewang.log.Logger;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.dialog.ProgressHelper;

/**
 * handle message received from the {@link HomeMainActivity} instance
 */
final class HomeMainDataHandler extends Handler {

  /** HomeMainActivity container. */
  final HomeMainActivity activity;

  HomeMainDataHandler(final HomeMainActivity homemainActivity) {
    super();

    activity = homemainActivity;
  }

  @Override
  public final void handleMessage(final Message pmsg) {

    // If the progress dialog has already closed, the reply is ignored and only logged.
    if (ProgressHelper.progressDialog.isShowing()) {

      // dismiss the spinner
      ProgressHelper.progressDialog.dismiss();

      // The default "" keeps a missing strRet from appearing as "null", e.g. -1 with no text shows
      // 请求失败：-1.
      if (pmsg.what < 0) {

        // show the error
        final Toast toast = Toast.makeText(activity.context, "请求失败："
            + pmsg.what + pmsg.getData().getString("strRet", ""),
            Toast.LENGTH_SHORT);
        toast.show();

      } else {

        try {

          // transform unicode characters
          final String strRet = UnicodeUtils.parseUnicode(pmsg.getData()
              .getString("strRet"));

          Logger.d("HomeMainActivity", strRet);

          // The parsed object is stored on the activity, not in a local variable, so it outlives
          // this call.
          activity.dataObject = JSONObject.parseObject(strRet);

          // fastjson's getInteger returns null for a missing key, so intValue() then throws and
          // the catch shows the generic toast. The early return here also skips
          // super.handleMessage.
          if (activity.dataObject.getInteger("errorcode").intValue() < 0) {

            final Toast toast = Toast.makeText(
                activity.context,
                "返回异 常:"
                    + activity.dataObject.getString("errormsg"),
                Toast.LENGTH_SHORT);
            toast.show();
            return;
          }

          activity.messageArray = activity.dataObject
              .getJSONArray("infomsg");

          // 新消息数
          activity.listNumOneView.setText(activity.dataObject
              .getString("newmsgnum"));
          // 列表中未读新消息
          activity.listNumView.setText(activity.dataObject
              .getString("newmsgnum"));
          AppConfig.userToken = activity.dataObject.getString("newmsgnum");
          // The preview is filled only when the array has at least one element, and element 0 is
          // used as the preview message.
          if (activity.messageArray.size() > 0) {
            activity.contentView.setText(activity.messageArray
                .getJSONObject(0).getString("content"));
            activity.timeView.setText(activity.messageArray
                .getJSONObject(0).getString("sendtime"));
            // A bread value of "0" shows the marker and "1" hides it; any other value leaves the
            // visibility unchanged, and a missing bread throws into the catch.
            if (activity.messageArray.getJSONObject(0).getString("bread")
                .equals("0")) {
              activity.firstImageView.setVisibility(View.VISIBLE);
            } else if (activity.messageArray.getJSONObject(0)
                .getString("bread").equals("1")) {
              activity.firstImageView.setVisibility(View.INVISIBLE);
            }

          }
          // A new adapter is built and set on each successful reply, rather than the existing one
          // being refreshed.
          activity.messageAdapter = new MessageListAdapter(activity);
          activity.messageListView
              .setAdapter(activity.messageAdapter);
        } catch (final Exception e) {
          e.printStackTrace();
          final Toast toast = Toast.makeText(activity.context, "获取数据失败！",
              Toast.LENGTH_SHORT);
          toast.show();
        }
      }
      super.handleMessage(pmsg);
    } else {
      Logger.d("HomeMainActivity", "cancel login");
    }
  }
}
