/*
 * Main-thread handler that maps message codes to update actions on HomeMainDActivity. Code 1 shows
 * the update dialog, code 2 starts UpdataService directly, and any other code is ignored.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dalvilix.kuaxuewang.threadcomm.UpdataService;

/** msg消息句柄 */
final class HomeDMessageHandler  extends Handler  
{  
  HomeDMessageHandler(final HomeMainDActivity act)
  { 
    activity  = act;
  }
  
  @Override  
  public final void handleMessage(final Message msg)
  {  
    super.handleMessage(msg);

    switch(msg.what)
    {
    case 1:
      activity.showUpdateDialog();
      break;
    case 2:
      activity. startService(new Intent(activity, UpdataService.class)); // 更新服务
      break;
    }
  }
  
  final HomeMainDActivity activity;
}
