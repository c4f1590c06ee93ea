/*
 * Validates the text in the comment box and hands off to PlayVideoActivity.postComment only when
 * the text is not blank.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class SendCommentClickListener implements View.OnClickListener {

	final PlayVideoActivity activity;
	private final EditText commentInput;

	SendCommentClickListener(PlayVideoActivity activity,
			EditText commentInput) {
		this.activity = activity;
		this.commentInput = commentInput;
	}

	@Override
	public final void onClick(View view) {
		// Trimming first means input made only of spaces counts as empty and shows the toast
		// instead of posting; the trimmed text stays in activity.commentText either way.
		this.activity.commentText = commentInput.getText().toString().trim();
		if (activity.commentText.equals("") || activity.commentText == null) {
			Toast.makeText(
					this.activity,
					"评论内容不能为空！", Toast.LENGTH_SHORT).show();
		} else {
			PlayVideoActivity.postComment(this.activity);
		}
	}
}
