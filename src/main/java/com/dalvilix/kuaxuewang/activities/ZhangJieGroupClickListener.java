package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.view.View;

final class ZhangJieGroupClickListener implements View.OnClickListener {
	private final int groupIndex;
	private final String groupName;
	final ZhangJieExpandableAdapter adapter;

	ZhangJieGroupClickListener(ZhangJieExpandableAdapter adapter,
			int groupIndex, String groupName) {
		this.adapter = adapter;
		this.groupIndex = groupIndex;
		this.groupName = groupName;
	}

	@Override
	public final void onClick(View v) {
		// groupIdArray holds group ids, so selectedId takes this group's id and is sent with the
		// group's display name and kemuId.
		adapter.handler.activity.selectedId = adapter.handler.activity.groupIdArray[groupIndex];
		Intent intent = new Intent(adapter.handler.activity, LineWorkActivity.class);
		intent.putExtra("zhangjieName", groupName);
		intent.putExtra("zhangjieId", adapter.handler.activity.selectedId);
		intent.putExtra("kemu_id", adapter.handler.activity.kemuId);
		adapter.handler.activity.startActivity(intent);

	}
}
