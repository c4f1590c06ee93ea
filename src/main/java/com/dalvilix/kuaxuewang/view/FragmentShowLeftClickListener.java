/*
 * Click handler that SubjectListFragment attaches to its left panel view; each click opens the
 * left side panel through the static MainActivity.showLeft call.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.dalvilix.kuaxuewang.activities.MainActivity;

final class FragmentShowLeftClickListener implements OnClickListener {
	final SubjectListFragment fragment;

	FragmentShowLeftClickListener(SubjectListFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		this.fragment.getActivity();
		MainActivity.showLeft();
	}
}
