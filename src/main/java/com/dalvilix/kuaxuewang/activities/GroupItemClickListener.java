/*
 * Handles item clicks on the chapter list by showing the clicked position in a short toast;
 * nothing else changes.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * @Description : 分组的点击事件
 */
final class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final ZhiShiDianCeShiHandler handler;

	GroupItemClickListener(final ZhiShiDianCeShiHandler zhishidiancehandler) {
		handler = zhishidiancehandler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position + "" turns the int into text, so 3 shows as "3".
		Toast.makeText(handler.activity.context, position + "", Toast.LENGTH_SHORT)
				.show();
	}
}
