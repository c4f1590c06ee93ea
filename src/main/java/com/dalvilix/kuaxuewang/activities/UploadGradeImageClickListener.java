/*
 * Click listener that passes each tap to activity.uploadImagenianji, with the activity it holds as
 * the argument.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class UploadGradeImageClickListener implements View.OnClickListener {
	final MyQuestionActivity activity;

	UploadGradeImageClickListener(MyQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.uploadImagenianji(this.activity);
	}
}
