/*
 * On click, opens PictureActivity with the activity's photoPath as the "pic_path" extra. The path
 * is read at click time, so any later change to photoPath is used.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.view.View;

final class MyQuestionPictureListener implements View.OnClickListener {

	final MyQuestionActivity activity;

	MyQuestionPictureListener(MyQuestionActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, PictureActivity.class);
		intent.putExtra("pic_path", activity.photoPath);
		activity.startActivity(intent);
	}
}
