/*
 * Menu click that, unless MainActivity.tabIndex is 0, puts a new DocumentListFragment into
 * center_frame and then calls MainActivity.showLeft. On tab 0 it does nothing.
 */
package com.dalvilix.kuaxuewang.view;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalvilix.kuaxuewang.activities.MainActivity;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.wjl.daoxuewang.R;

final class ReplaceCenterFragmentListener implements OnClickListener {
	final MainMenuFragment fragment;

	ReplaceCenterFragmentListener(MainMenuFragment outer) {
		this.fragment = outer;
	}

	@Override
	public final void onClick(View v) {
		if (MainActivity.tabIndex != 0) {
			DocumentListFragment documentFragment = new DocumentListFragment(); 
			
			FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.center_frame, documentFragment);
			// Set before commit, which only schedules the transaction, so userName is already "1"
			// when the new fragment is built.
			AppConfig.userName = "1";
			fragmentTransaction.commit();
			fragment.getActivity();
			MainActivity.showLeft();
		}
	}
}
