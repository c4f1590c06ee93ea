package com.dalvilix.kuaxuewang.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Receives version-check results: 2 shows the upgrade dialog, 3 says the app is current, 4 says
 * the check failed, and other codes are ignored.
 */
final class UpgradeHandler extends Handler {
	final AccountFragment fragment;
	UpgradeHandler(AccountFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			fragment.showUpgradeDialog();
			break;
		case 3:
			Toast.makeText(fragment.context, "您正在使用最新版本，谢谢支持！", Toast.LENGTH_SHORT)
					.show();
			break;
		case 4:
			Toast.makeText(fragment.context, "版本检查失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
