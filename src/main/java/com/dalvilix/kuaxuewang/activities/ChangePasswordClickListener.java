/*
 * Forwards a click on the change-password button to the owning HomeMainActivity, which shows its
 * change-password popup with an empty string argument.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/** 点击修改密码按钮的处理监听器 */
final class ChangePasswordClickListener implements View.OnClickListener
{
  ChangePasswordClickListener(final HomeMainActivity act)
  {
    activity = act;
  }
  @Override
  public final void onClick(final View arg0)
  {
    activity.ShowChangePasswordPopupWindow("");
  }

  final private HomeMainActivity  activity;
}
