package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class LineWorkRefreshListener implements View.OnClickListener {
	final LineWorkActivity activity;

	LineWorkRefreshListener(LineWorkActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.loadQuestions();
	}
}
