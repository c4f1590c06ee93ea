/*
 * Handles a tap on one grade row. It stores the row's id in host.gradeId, shows its name after the
 * "年级|" prefix, sets pageType to 3 and dismisses the grade popup. Unlike the subject and version
 * listeners, it leaves the other ids as they are.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.View.OnClickListener;

final class PracticeNianjiItemClickListener implements OnClickListener {
	final PracticeNianjiAdapter adapter;

	PracticeNianjiItemClickListener(PracticeNianjiAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Fixed when the row is bound, and used as an index into host.gradeArray.
	 */
	private final int position;

	/**
	 * Choosing a grade stores its id and closes the popup. No reload is started here.
	 */
	public final void onClick(View view) {
		adapter.host.gradeId = adapter.host.gradeArray.getJSONObject(position)
				.getString("id");
		adapter.host.gradeText.setText("年级|"
				+ adapter.host.gradeArray.getJSONObject(position).getString(
						"name"));
		adapter.host.pageType = 3;
		adapter.host.gradePopup.dismiss();
	}
}
