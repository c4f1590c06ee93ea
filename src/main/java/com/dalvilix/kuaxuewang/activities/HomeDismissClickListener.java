/*
 * Dialog button listener for declining an update: it only dismisses the dialog that was clicked
 * and leaves HomeMainActivity untouched.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.DialogInterface;

/** 用户拒绝更新监听器 */
final class HomeDismissClickListener implements DialogInterface.OnClickListener
{
  HomeDismissClickListener(final HomeMainActivity act)
  {
    activity = act;
  }
  @Override
  public final void onClick(final DialogInterface dialog, final int which)
  {
    dialog.dismiss();
  }
  
  final private HomeMainActivity  activity;
}
