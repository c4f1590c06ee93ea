/*
 * Handles a tap on one row of the version popup. It stores that row's id on the host fragment and
 * shows the row's name after the "版本|" prefix on versionText. It then sets pageType to 3 and has
 * the host reload its categories.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.View.OnClickListener;

final class PracticeBanbenItemClickListener implements OnClickListener {
	final PracticeBanbenAdapter adapter;

	PracticeBanbenItemClickListener(PracticeBanbenAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Fixed when the row is bound, and used as an index into host.versionArray.
	 */
	private final int position;

	/**
	 * Choosing a version clears only the grade id and keeps the subject. Here the popup is
	 * dismissed before loadCategories, the reverse of the subject listener.
	 */
	public final void onClick(View view) {
		adapter.host.versionId = adapter.host.versionArray
				.getJSONObject(position).getString("id");
		adapter.host.gradeId = "";
		adapter.host.versionText.setText("版本|"
				+ adapter.host.versionArray.getJSONObject(position).getString(
						"name"));
		adapter.host.pageType = 3;
		adapter.host.versionPopup.dismiss();
		adapter.host.loadCategories();
	}
}
