package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.View.OnClickListener;

final class GradeClickListener implements OnClickListener {
	final GradeAdapter adapter;
	private final int position;

	GradeClickListener(GradeAdapter ad, int pos) {
		this.adapter = ad;
		this.position = pos;
	}

	@Override
	public final void onClick(View v) {
		// Choosing a grade reloads the chapter tree through reloadContent (and with it the content
		// list) instead of reloading the title options.
		adapter.fragment.nianjiId = adapter.fragment.nianjiArray.getJSONObject(position).getString("id");
		adapter.fragment.nianjiText.setText("年级|" + adapter.fragment.nianjiArray.getJSONObject(position).getString("name")); 
		adapter.fragment.loadStage = 3;
		adapter.fragment.nianjiPopup.dismiss();
		DocumentListFragment.reloadContent(adapter.fragment);
	}
}
