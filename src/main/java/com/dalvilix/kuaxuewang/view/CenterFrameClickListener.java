/*
 * Swaps a new PracticeFragment into center_frame of the menu fragment's activity and then opens
 * the left menu.
 */
package com.dalvilix.kuaxuewang.view;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dalvilix.kuaxuewang.activities.MainActivity;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.wjl.daoxuewang.R;

final class CenterFrameClickListener implements View.OnClickListener {
	final MainMenuFragment menuFragment;
	CenterFrameClickListener(MainMenuFragment mainMenuFragment) {
		this.menuFragment = mainMenuFragment;
	}
	@Override
	public void onClick(View v) {
		// When tabIndex is 0 the click is ignored, leaving the current fragment and the menu as
		// they are.
		if (MainActivity.tabIndex!=0){
			PracticeFragment fragment = new PracticeFragment();
			FragmentTransaction transaction = menuFragment.getActivity()
					.getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.center_frame, fragment);
			AppConfig.userName="4";
			transaction.commit();
			menuFragment.getActivity();
			MainActivity.showLeft();
		}
		
	}
}
