/*
 * Applies a chosen version: stores its id, shows "版本|name" on banbenText, sets loadStage to 3,
 * closes banbenPopup and reloads the title options.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.View.OnClickListener;

final class VersionClickListener implements OnClickListener {
	final VersionAdapter adapter;
	private final int position;

	VersionClickListener(VersionAdapter ad, int pos) {
		this.adapter = ad;
		this.position = pos;
	}

	@Override
	public final void onClick(View v) {
		adapter.fragment.banbenId = adapter.fragment.banbenArray.getJSONObject(position).getString("id");
		// Clearing nianjiId means no earlier grade stays selected.
		adapter.fragment.nianjiId = "";
		adapter.fragment.banbenText.setText("版本|" + adapter.fragment.banbenArray.getJSONObject(position).getString("name"));
		adapter.fragment.loadStage = 3;
		adapter.fragment.banbenPopup.dismiss();
		adapter.fragment.loadTitleOptions();
	}
}
