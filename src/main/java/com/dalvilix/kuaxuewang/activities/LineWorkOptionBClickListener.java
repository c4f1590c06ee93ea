/*
 * Option B listener for one question of LineWorkActivity, reached through LineWorkHandler. It
 * changes no view and writes only currentAnswer and the answers map, keyed by question id.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class LineWorkOptionBClickListener implements View.OnClickListener {

	final LineWorkHandler handler;
	private final int position;

	LineWorkOptionBClickListener(LineWorkHandler handler, int position) {
		super();
		this.handler = handler;
		this.position = position;
	}

	/**
	 * Records "B" for this question, replacing any earlier choice. currentAnswer keeps only the
	 * last letter picked on any question.
	 */
	public final void onClick(View view) {
		handler.activity.currentAnswer = "B";
		handler.activity.answers.put(handler.activity.questions.get(position).getId(),
				handler.activity.currentAnswer);
	}

}
