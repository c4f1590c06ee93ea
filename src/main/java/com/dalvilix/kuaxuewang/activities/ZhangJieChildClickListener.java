package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

final class ZhangJieChildClickListener implements
		ExpandableListView.OnChildClickListener {
	final ZhangJieHandler handler;

	ZhangJieChildClickListener(ZhangJieHandler handler) {
		this.handler = handler;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Id and name are read from childIdArrays and childNameArrays at the same positions.
		// Returning true marks the click as handled.
		handler.activity.selectedId = handler.activity.childIdArrays[groupPosition][childPosition];
		String titleName = handler.activity.childNameArrays[groupPosition][childPosition];
		Intent intent = new Intent(handler.activity, LineWorkActivity.class);
		intent.putExtra("zhangjieName", titleName);
		intent.putExtra("zhangjieId", handler.activity.selectedId);
		intent.putExtra("kemu_id", handler.activity.kemuId);
		handler.activity.startActivity(intent);
		return true;
	}
}
