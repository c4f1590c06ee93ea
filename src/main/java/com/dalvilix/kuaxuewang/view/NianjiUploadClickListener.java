/*
 * Click handler for a PracticeFragment popup button; each click passes the fragment's host
 * activity to uploadImagenianji.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 年级 popwindow按钮的OnClickListener
 * 
 */
final class NianjiUploadClickListener implements OnClickListener {
	final PracticeFragment host;

	NianjiUploadClickListener(PracticeFragment host) {
		this.host = host;
	}

	public final void onClick(View view) {
		host.uploadImagenianji(host.getActivity());
	}
}
