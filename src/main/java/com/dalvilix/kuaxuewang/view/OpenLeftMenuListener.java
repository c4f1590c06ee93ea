/*
 * Click handler that opens the left menu through the static MainActivity.showLeft; no state from
 * the fragment is passed to it.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvilix.kuaxuewang.activities.MainActivity;

final class OpenLeftMenuListener implements OnClickListener {
	
	final VideoListFragment fragment;
	OpenLeftMenuListener(VideoListFragment videoListFragment) {
		this.fragment = videoListFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.getActivity();
		MainActivity.showLeft();
	}

}
