/*
 * Applies a grade choice from the popup list: stores the id of the entry at its position, shows
 * its name, sets selectedIndex to 3 and closes the popup, without requesting new data.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class GradeItemClickListener implements View.OnClickListener {

	private final int position;
	final GradeListAdapter adapter;

	GradeItemClickListener(GradeListAdapter gradelistadapter, int i) {
		super();
		adapter = gradelistadapter;
		position = i;
	}

	public final void onClick(View view) {
		adapter.activity.nianjiId = adapter.activity.nianjis.getJSONObject(position).getString("id");
		adapter.activity.nianjiText.setText((new StringBuilder()).append("")
				.append(adapter.activity.nianjis.getJSONObject(position)
						.getString("name")).toString());
		adapter.activity.selectedIndex = 3;
		adapter.activity.nianjiPopup.dismiss();
	}

}
