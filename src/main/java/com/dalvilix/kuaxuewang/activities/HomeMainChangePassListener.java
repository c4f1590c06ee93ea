/*
 * Validates the change-password popup. The typed old password must equal the one read through
 * PasswordPrefs, and the new password must equal its confirmation. Either failure shows a toast
 * and leaves the popup open. Only when both checks pass is the new password written, and the popup
 * then dismissed and cleared. Comparisons are exact and untrimmed, so a trailing space makes two
 * entries differ.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvilix.kuaxuewang.dialog.PasswordPrefs;

/**
 * Checks the old password and stores the new password after confirmation.
 */
final class HomeMainChangePassListener implements View.OnClickListener {

  /** HomeMainActivity container. */
  final HomeMainActivity activity;

  private final EditText passwordField;
  private final EditText newPasswordField;
  private final EditText confirmPasswordField;

  HomeMainChangePassListener(final HomeMainActivity homemainActivity, final EditText pEditOldPsw,
      final EditText pEditNewPsw_top, final EditText pEditNewPsw_down) {
    super();
    
    activity = homemainActivity;

    passwordField = pEditOldPsw;
    newPasswordField = pEditNewPsw_top;
    confirmPasswordField = pEditNewPsw_down;
  }

  @Override
  public final void onClick(final View v_change) {

    final String oldPassword = passwordField.getText().toString();
    final String storedPassword = PasswordPrefs.ReadPass(activity.context);
    // The stored password is read again here for the comparison.
    if (!oldPassword.equals(PasswordPrefs.ReadPass(activity.context))) {

      final Toast toast = Toast.makeText(activity.context, "原始密码错误!",
          Toast.LENGTH_SHORT);
      toast.show();

    } else {

      final String newPassword = newPasswordField.getText().toString();
      final String confirmPassword = confirmPasswordField.getText()
          .toString();

      // No length or content rule is applied: any two equal strings, including empty ones, are
      // accepted.
      if (!newPassword.equals(confirmPassword)) {
        final Toast toast = Toast.makeText(activity.context,
            "两次密码输入不一致!", Toast.LENGTH_SHORT);
        toast.show();
      } else {// 写入新密码
        // The popup is closed only after the write, so a failed check keeps the user's input in
        // place for correction.
        PasswordPrefs.WritePass(activity.context, newPassword);

        activity.changePwdPopup.dismiss();
        HomeMainActivity.clearChangePwdPopup(activity);
      }
    }
  }
}
