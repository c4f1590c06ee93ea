/*
 * Per-row click listener that opens CuoTiDetailActivity for the question at its stored position,
 * passing that question's id as the "id" extra and its student answer as "stu_answer".
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.view.View;

final class CuoTiItemClickListener implements View.OnClickListener {
	private final int position;
	final CuoTiListAdapter adapter;

	CuoTiItemClickListener(CuoTiListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context,
				CuoTiDetailActivity.class);
		// The id goes through String.valueOf, so the detail screen gets text, e.g. 42 is sent as
		// "42".
		intent.putExtra("id", new StringBuilder(String.valueOf(adapter.activity.questions.get(position)
				.getId())).toString());
		intent.putExtra("stu_answer",
				adapter.activity.questions.get(position).getStu_answer());
		adapter.activity.startActivity(intent);
	}
}
