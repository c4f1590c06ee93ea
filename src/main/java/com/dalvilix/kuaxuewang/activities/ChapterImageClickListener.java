/*
 * Opens LineWorkActivity for a whole chapter when a group row's icon is tapped. The group's id,
 * looked up by row position in groupIdArray, becomes the activity's selection and is sent along
 * with the chapter name and subject id. The position and name are fixed when the group row is
 * built.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.view.View;

/**
* @Description : 分组的图标的点击事件
*/
final class ChapterImageClickListener implements View.OnClickListener {

	private final int position;
	private final String zhangjieName;
	final ZhiShiDianCeShiAdapter adapter;

	ChapterImageClickListener(ZhiShiDianCeShiAdapter adapter, int position,
			String zhangjieName) {
		this.adapter = adapter;
		this.position = position;
		this.zhangjieName=zhangjieName;
	}

	@Override
	public void onClick(View v) {
		adapter.handler.activity.selectedId = adapter.handler.activity.groupIdArray[position];
		Intent intent = new Intent(adapter.handler.activity,
				LineWorkActivity.class);
		intent.putExtra("zhangjieName",
				zhangjieName);
		intent.putExtra("zhangjieId", adapter.handler.activity.selectedId);
		intent.putExtra("kemu_id", adapter.handler.activity.subjectId);
		adapter.handler.activity.startActivity(intent);
	}

}
