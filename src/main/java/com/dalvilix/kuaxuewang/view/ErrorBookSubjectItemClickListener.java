/*
 * Applies one subject choice from the error-book popup. The fragment's subjectId and subject label
 * are updated, the popup closes, and paging restarts.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

final class ErrorBookSubjectItemClickListener implements View.OnClickListener {
	final ErrorBookSubjectAdapter adapter;
	private final int position;

	ErrorBookSubjectItemClickListener(ErrorBookSubjectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Shows the chosen subject in tv_kemu and reloads its wrong questions from page 1.
	 */
	@Override
	public final void onClick(View v) {
		ErrorBookFragment fragment = adapter.fragment;
		fragment.subjectId = fragment.navArray.getJSONObject(position).getString("id");
		fragment.subjectView.setText("科目|"
				+ fragment.navArray.getJSONObject(position).getString("name"));
		fragment.subjectPopup.dismiss();
		// The rows are emptied and the adapter is notified before loadErrorBook, so the old
		// subject's rows are gone before page 1 is requested.
		fragment.items.clear();
		fragment.errorBookAdapter.notifyDataSetChanged();
		fragment.pageNumber = 1;
		fragment.loadErrorBook();
	}
}
