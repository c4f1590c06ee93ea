/*
 * Click handler for a MainMenuFragment label: when MainActivity.tabIndex is not 0, it swaps a new
 * HomeworkFragment into the center frame, sets AppConfig.userName to "3", commits, and then opens
 * the left panel.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvilix.kuaxuewang.activities.MainActivity;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.wjl.daoxuewang.R;

final class OpenContentClickListener implements OnClickListener {

	/** 点击内容页面标签 */
	@Override
	public void onClick(View v) {
		// When tabIndex is 0 the click does nothing at all, not even open the left panel.
		if (MainActivity.tabIndex != 0) {

			HomeworkFragment fragment = new HomeworkFragment();
			final android.support.v4.app.FragmentTransaction ft = this.menu.getActivity()
					.getSupportFragmentManager().beginTransaction();

			ft.replace(R.id.center_frame, fragment);
			// The value is set before commit, so it is already in place when the new fragment is
			// attached.
			AppConfig.userName = "3";
			ft.commit();
			this.menu.getActivity();
			MainActivity.showLeft();
		}
	}

	final MainMenuFragment menu;

	/** 构造函数 */
	OpenContentClickListener(MainMenuFragment menu) {
		this.menu = menu;
	}

}
