/*
 * Handles a tap on one subject row. It stores the row's id in host.subjectId and shows the row's
 * name after the "科目|" prefix on subjectText. It then hands over to the host's loadCategories and
 * closes the subject popup.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.View.OnClickListener;

final class PracticeKemuItemClickListener implements OnClickListener {
	final PracticeKemuAdapter adapter;

	PracticeKemuItemClickListener(PracticeKemuAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Fixed when the row is bound, and used as an index into host.subjectArray.
	 */
	private final int position;

	/**
	 * Choosing a subject clears the version and grade ids so earlier choices are not kept.
	 * pageType is set before loadCategories runs, so that call sees 2.
	 */
	public final void onClick(View view) {
		adapter.host.subjectId = adapter.host.subjectArray
				.getJSONObject(position).getString("id");
		adapter.host.versionId = "";
		adapter.host.gradeId = "";
		adapter.host.subjectText.setText("科目|"
				+ adapter.host.subjectArray.getJSONObject(position).getString(
						"name"));
		adapter.host.pageType = 2;
		adapter.host.loadCategories();
		adapter.host.subjectPopup.dismiss();
	}
}
