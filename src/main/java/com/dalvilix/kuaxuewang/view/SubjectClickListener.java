/*
 * Applies a chosen subject: stores its id, shows "科目|name" on kemuText, sets loadStage to 2,
 * reloads the title options and closes kemuPopup.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.View.OnClickListener;

final class SubjectClickListener implements OnClickListener {
	final SubjectAdapter adapter;
	private final int position;

	SubjectClickListener(SubjectAdapter ad, int pos) {
		this.adapter = ad;
		this.position = pos;
	}

	@Override
	public final void onClick(View v) {
		adapter.fragment.kemuId = adapter.fragment.kemuArray.getJSONObject(position).getString("id");
		// Clearing both ids means no earlier version or grade stays selected.
		adapter.fragment.banbenId = "";
		adapter.fragment.nianjiId = "";
		adapter.fragment.kemuText.setText("科目|" + adapter.fragment.kemuArray.getJSONObject(position).getString("name"));
		adapter.fragment.loadStage = 2;
		adapter.fragment.loadTitleOptions();
		adapter.fragment.kemuPopup.dismiss();
	}
}
