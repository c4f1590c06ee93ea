package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * @Description : 子项目的点击事件
 */
final class ChildItemClickListener implements ExpandableListView.OnChildClickListener {

	final ZhiShiDianCeShiHandler handler;

	ChildItemClickListener(final ZhiShiDianCeShiHandler zhishidiancehandler) {
		handler = zhishidiancehandler;
	}

	/**
	 * Id and name are looked up by the same indices in parallel arrays. Returning true marks the
	 * click as handled.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		handler.activity.selectedId = handler.activity.childIdArrays[groupPosition][childPosition]; // 保存当前选中的ID
		String zhangName=handler.activity.childNameArrays[groupPosition][childPosition];
		Intent intent = new Intent(handler.activity, LineWorkActivity.class);
		intent.putExtra("zhangjieName",
				zhangName);
		intent.putExtra("zhangjieId", handler.activity.selectedId);
		intent.putExtra("kemu_id", handler.activity.subjectId);
		handler.activity.startActivity(intent);
		return true;
	}

}
