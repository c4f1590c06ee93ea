package com.dalvilix.kuaxuewang.activities;

import android.view.View;

import com.dalvilix.kuaxuewang.ui.ChoiceItem;

final class LineWorkOptionDClickListener implements View.OnClickListener {

	final LineWorkHandler handler;
	private final int position;

	LineWorkOptionDClickListener(LineWorkHandler lineworkhandler, int i) {
		super();
		handler = lineworkhandler;
		position = i;
	}

	/**
	 * Records "D" for this question, replacing any earlier choice. zhangjieName keeps only the
	 * last letter picked on any question.
	 */
	public final void onClick(View view) {
		handler.activity.zhangjieName = "D";
		handler.activity.answers.put(((ChoiceItem) handler.activity.questions.get(position)).getId(),
				handler.activity.zhangjieName);
	}

}
