/*
 * Click listener that passes each tap to MyQuestionActivity.commitQuestion, along with the
 * activity it was built with.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/**
 * 调用提交问题的方法
 */
final class CommitClickListener implements View.OnClickListener {
	final MyQuestionActivity activity;

	CommitClickListener(MyQuestionActivity paramMyQuestionActivity) {
		this.activity = paramMyQuestionActivity;
	}

	@Override
	public final void onClick(View view) {
		MyQuestionActivity.commitQuestion(this.activity);
	}
}
