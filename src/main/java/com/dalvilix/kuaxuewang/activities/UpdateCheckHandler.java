/*
 * Turns the version-check result codes posted by VersionCheckThread into UI. Code 2 opens the
 * update dialog, 3 reports that the app is current and 4 reports a failed check. Any other code is
 * ignored.
 */
package com.dalvilix.kuaxuewang.activities;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class UpdateCheckHandler extends Handler {
	final PersonCenterActivity activity;

	UpdateCheckHandler(PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			PersonCenterActivity.showUpdateDialog(this.activity);
			break;
		case 3:
			Toast.makeText(this.activity.context, "您正在使用最新版本，谢谢支持！", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(this.activity.context, "版本检查失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
