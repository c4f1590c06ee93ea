/*
 * Click handler for a PracticeFragment popup button; each click passes the fragment's host
 * activity to uploadImagekemu.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 科目popwindow按钮的OnClickListener
 * 
 */
final class KemuUploadClickListener implements OnClickListener {
	final PracticeFragment host;

	KemuUploadClickListener(PracticeFragment host) {
		this.host = host;
	}

	public final void onClick(View view) {
		host.uploadImagekemu(host.getActivity());
	}
}
