/*
 * Unless MainActivity.tabIndex is 0, a click puts a new SubjectListFragment into center_frame,
 * sets AppConfig.userName to "5" and calls MainActivity.showLeft.
 */
package com.dalvilix.kuaxuewang.view;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dalvilix.kuaxuewang.activities.MainActivity;
import com.dalvilix.kuaxuewang.config.AppConfig;
import com.wjl.daoxuewang.R;

/*
 * 菜单第5项点击事件
 */
final class MainMenuSubjectListClickListener implements View.OnClickListener {
	final MainMenuFragment fragment;
	MainMenuSubjectListClickListener(MainMenuFragment f){
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		if (MainActivity.tabIndex != 0) {
			SubjectListFragment subjectFragment = new SubjectListFragment();
			FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.center_frame, subjectFragment);
			// Set before commit, which only schedules the replacement, so the marker changes
			// before the new fragment is attached.
			AppConfig.userName = "5";
			transaction.commit();
			MainActivity.showLeft();
		}
	}

}
