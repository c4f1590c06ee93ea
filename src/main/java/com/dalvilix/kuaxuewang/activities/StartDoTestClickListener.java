/*
 * Opens DoZxJxceActivity for one list row, passing the id of the entry at its position as the "id"
 * extra; the entry is read from the activity's items at click time.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.view.View;

final class StartDoTestClickListener implements View.OnClickListener {
	
	final ContinueTestAdapter adapter;
	private final int position;

	StartDoTestClickListener(ContinueTestAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, DoZxJxceActivity.class);
		intent.putExtra("id", adapter.activity.items.get(position)
				.getId());
		adapter.activity.startActivity(intent);
	}

}
