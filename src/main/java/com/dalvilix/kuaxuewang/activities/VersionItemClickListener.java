/*
 * Applies a version choice: stores its id, clears nianjiId so an earlier grade choice is dropped,
 * shows the name, sets selectedIndex to 3, closes the popup and requests new line data.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class VersionItemClickListener implements View.OnClickListener {

	private final int position;
	final VersionListAdapter adapter;

	VersionItemClickListener(VersionListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		adapter.activity.banbenId = adapter.activity.banbens
				.getJSONObject(position).getString("id");
		adapter.activity.nianjiId = "";
		adapter.activity.banbenText.setText("" + adapter.activity.banbens.getJSONObject(position)
				.getString("name"));
		adapter.activity.selectedIndex = 3;
		adapter.activity.banbenPopup.dismiss();
		adapter.activity.requestLineData();
	}
}
