/*
 * Dialog button listener for declining an update: it only dismisses the dialog that was clicked
 * and leaves the activity untouched.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.DialogInterface;

/** 用户拒绝更新监听器 */
final class HomeDDismissDialogListener implements DialogInterface.OnClickListener
{
  HomeDDismissDialogListener(final HomeMainDActivity act)
  {
    activity = act;
  }
  @Override
  public final void onClick(final DialogInterface dialog, final int which)
  {
    dialog.dismiss();
  }
  
  final private HomeMainDActivity  activity;
}
