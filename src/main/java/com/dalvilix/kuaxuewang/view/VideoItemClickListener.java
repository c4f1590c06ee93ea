/*
 * Opens PlayVideoActivity for the tapped grid cell, passing the video's id as the string extra
 * "id". The grid position indexes fragment.videoList, which is the list the grid shows.
 */
package com.dalvilix.kuaxuewang.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvilix.kuaxuewang.activities.PlayVideoActivity;

	/*
	 * 视频项点击事件
	 */
	final class VideoItemClickListener implements AdapterView.OnItemClickListener {
		final VideoListFragment fragment;
		VideoItemClickListener(VideoListFragment f){
			fragment = f;
		}
		public final void onItemClick(AdapterView<?> parent,
				View view, int position, long id) {
			Intent intent = new Intent(fragment.context,
					PlayVideoActivity.class);
			intent.putExtra("id", fragment.videoList.get(position).getId().toString());
			fragment.startActivity(intent);
		}
	};
