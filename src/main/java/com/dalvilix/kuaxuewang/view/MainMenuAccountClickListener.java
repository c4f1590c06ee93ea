/*
 * Unless MainActivity.tabIndex is 0, a click puts a new AccountFragment into center_frame, sets
 * AppConfig.userName to "6" and calls MainActivity.showLeft.
 */
package com.dalvilix.kuaxuewang.view;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dalvilix.kuaxuewang.activities.MainActivity;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.wjl.daoxuewang.R;

/*
 * 菜单第6项点击事件
 */
final class MainMenuAccountClickListener implements View.OnClickListener {
	final MainMenuFragment fragment;
	MainMenuAccountClickListener(MainMenuFragment f){
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		if (MainActivity.tabIndex != 0) {
			AccountFragment accountFragment = new AccountFragment();
			FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.center_frame, accountFragment);
			// Other code reads userName as a screen marker; DocumentHeaderRefreshTask, for one,
			// reloads only while it is "1".
			AppConfig.userName = "6";
			transaction.commit();
			MainActivity.showLeft();
		}
	}

}
