/*
 * On click, casts the host activity to MainActivity and calls its finissh method, so this menu
 * must be hosted by MainActivity.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

import com.dalvilix.kuaxuewang.activities.MainActivity;

/*
 * 菜单第8项点击事件：离开MainActivity，回到首页
 */
final class MainMenuBackHomeClickListener implements View.OnClickListener {
	final MainMenuFragment fragment;
	MainMenuBackHomeClickListener(MainMenuFragment f){
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) fragment.getActivity()).finissh();
	}

}
