/*
 * Click listener that dismisses the gradePopup window held by MyQuestionActivity and leaves the
 * activity itself open.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class MyQuestionDismissListener implements View.OnClickListener {
	final MyQuestionActivity activity;

	MyQuestionDismissListener(MyQuestionActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View arg0) {
		activity.gradePopup.dismiss();
	}
}
