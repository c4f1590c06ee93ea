/*
 * On a menu click while MainActivity.tabIndex is not 0, puts a new VideoListFragment into
 * center_frame, sets AppConfig.userName to "2" and calls MainActivity.showLeft(). On tab 0 it does
 * nothing.
 */
package com.dalvilix.kuaxuewang.view;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dalvilix.kuaxuewang.activities.MainActivity;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.wjl.daoxuewang.R;

/*
 * 菜单点击事件
 */
final class MenuClickListener implements View.OnClickListener {
	final MainMenuFragment fragment;
	MenuClickListener(MainMenuFragment f){
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		if (MainActivity.tabIndex != 0) {
			VideoListFragment videoFragment = new VideoListFragment();
			FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.center_frame, videoFragment);
			AppConfig.userName = "2";
			// commit only schedules the swap, so it takes effect after this method returns.
			transaction.commit();
			fragment.getActivity();
			MainActivity.showLeft();
		}
	}

};
