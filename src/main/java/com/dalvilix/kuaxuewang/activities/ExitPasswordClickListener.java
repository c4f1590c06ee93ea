/*
 * Compares the text typed into the exit popup with the password read through PasswordPrefs and
 * with one fixed universal value. A match closes the popup, finishes the activity, broadcasts the
 * exit and kills the process; any other input only shows a toast.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvilix.kuaxuewang.dialog.PasswordPrefs;

/** 按下退出密码按钮处理监听器 */
final class ExitPasswordClickListener  implements View.OnClickListener
{
  ExitPasswordClickListener(final HomeMainActivity act, final EditText editText)
  {
    activity  = act;
    passwordInput = editText;
  }
  @Override
  public final void onClick(final View v)
  {
    // 保存的密码或通用退出密码均可退出
    if((passwordInput.getText().toString().equals(PasswordPrefs.ReadPass(activity.context))) || (passwordInput.getText().toString().equals("EXIT_PASSWORD_PLACEHOLDER")))
    {
      activity.exitPopup.dismiss();
      
      HomeMainActivity.clearExitPopup(activity);

      activity.finish();
      activity.sendExitAppBroadcast();
      
      // Killing the process is the last step, so the finish and broadcast calls are issued first;
      // nothing after it runs.
      android.os.Process.killProcess(android.os.Process.myPid());    //获取PID 
    }
    else
      Toast.makeText(activity.context, "退出密码错误!", Toast.LENGTH_SHORT).show();
  }

  final private HomeMainActivity  activity;
  final private EditText passwordInput;
}
