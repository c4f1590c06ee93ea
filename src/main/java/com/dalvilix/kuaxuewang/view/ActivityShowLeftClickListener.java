/*
 * Click handler for a PracticeFragment view; each click opens the left side panel through the
 * static MainActivity.showLeft call.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvilix.kuaxuewang.activities.MainActivity;

final class ActivityShowLeftClickListener implements OnClickListener {
	final PracticeFragment host;

	ActivityShowLeftClickListener(PracticeFragment host) {
		this.host = host;
	}

	public final void onClick(View v) {
		host.getActivity();
		MainActivity.showLeft();
	}
}
