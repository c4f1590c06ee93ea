/*
 * Row click handler created by SubjectResponseHandler: it reads the id of the subject at its
 * stored index and starts MyQuestionActivity with that id, type "2", and empty nianjiId and topic
 * extras.
 */
package com.dalvilix.kuaxuewang.view;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalvilix.kuaxuewang.activities.MyQuestionActivity;

final class OpenQuestionClickListener implements OnClickListener {
	final SubjectResponseHandler handler;

	OpenQuestionClickListener(SubjectResponseHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	private final int position;

	public final void onClick(View v) {
		Intent intent = new Intent(this.handler.fragment.context,
				MyQuestionActivity.class);
		// The subjects array is read at click time, so position must still be a valid index into
		// whatever array the fragment holds then.
		intent.putExtra("id", handler.fragment.subjects
				.getJSONObject(position).getString("id"));
		intent.putExtra("nianjiId", "");
		intent.putExtra("type", "2");
		intent.putExtra("topic", "");
		this.handler.fragment.startActivity(intent);
	}
}
