/*
 * Dispatches HomeMainActivity messages on the handler's thread. Code 1 calls getDataFromSer on the
 * activity, code 2 starts UpdataService with an explicit intent, and any other code falls through
 * with no action.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dalvilix.kuaxuewang.threadcomm.UpdataService;

final class HomeMainMessageHandler extends Handler {

  /** HomeMainActivity container. */
  final HomeMainActivity activity;

  HomeMainMessageHandler(final HomeMainActivity homemainActivity) {
    super();
    
    activity = homemainActivity;
  }

  @Override
  public final void handleMessage(final Message pmsg) {

    super.handleMessage(pmsg);
    switch (pmsg.what) {

    case 1:
      // 从接口获取数据
      activity.getDataFromSer();
      break;

    case 2:
      activity.startService(new Intent(activity,
          UpdataService.class));
      break;

    }

  }
}
