/*
 * Opens the answer screen for one long-answer question, using state from the homework loader's
 * activity and the question at the captured list position.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.view.View;

final class SubjectiveClickListener implements View.OnClickListener {
	final DoHomeWorkLoadHandler host;
	/**
	 * This index into host.activity.choiceItems is read at click time, so the topic and id sent
	 * are those of whichever item sits at that position when clicked.
	 */
	private final int position;

	SubjectiveClickListener(DoHomeWorkLoadHandler doHomeWorkLoadHandler, int position) {
		this.host = doHomeWorkLoadHandler;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// 跳转到大题的作答界面
		Intent intent = new Intent(this.host.activity,
				SubjectiveActivity.class);
		// The grade, homework, teacher and subject values come from the activity, and topic and
		// tid come from the clicked item.
		intent.putExtra("gradeid", this.host.activity.grade_id);
		intent.putExtra("hid", this.host.activity.hid);
		intent.putExtra("teaid", this.host.activity.teacherId);
		intent.putExtra("km", this.host.activity.subjectName);
		intent.putExtra("topic",
				this.host.activity.choiceItems.get(this.position).getTopic());
		intent.putExtra("tid",
				this.host.activity.choiceItems.get(this.position).getId());
		this.host.activity.startActivity(intent);
	}
	
}
