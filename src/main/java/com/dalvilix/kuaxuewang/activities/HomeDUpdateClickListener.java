/*
 * Positive-button listener of the update dialog. It logs the click and starts UpdataService with
 * an explicit intent built from HomeMainDActivity; it does not dismiss the dialog itself.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.dalvilix.kuaxuewang.threadcomm.UpdataService;

/** 确定更新按钮响应 */
final class HomeDUpdateClickListener implements DialogInterface.OnClickListener
{
  HomeDUpdateClickListener(final HomeMainDActivity act)
  {
    activity  = act;
  }
  @Override
  public final void onClick(final DialogInterface dialog, final int which)
  {
    Log.d("tag", "点击了升级软件!");
    activity.startService(new Intent(activity, UpdataService.class));
  }
  
  final private HomeMainDActivity  activity;
}
