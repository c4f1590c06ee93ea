/*
 * Click handler for a PracticeFragment popup button; each click passes the fragment's host
 * activity to uploadImagebanben.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 版本 popwindow按钮的OnClickListener
 * 
 */
final class BanbenUploadClickListener implements OnClickListener {
	final PracticeFragment host;

	BanbenUploadClickListener(PracticeFragment host) {
		this.host = host;
	}

	public final void onClick(View view) {
		host.uploadImagebanben(host.getActivity());
	}
}
