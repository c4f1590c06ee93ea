/*
 * Binds the course grid. Each cell shows a video's name and a thumbnail that ImageLoader fetches
 * from AppConfig.courseUrl + path + "/" + thumb. The cell holder is published in
 * fragment.boundHolder just before VideoImageCallback is built. That callback checks the image
 * view's tag, so only the latest request for a cell lands on it.
 */
package com.dalvilix.kuaxuewang.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.ui.ImageLoader;
import com.dalvilix.kuaxuewang.ui.VideoInfo;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;

// 适配器
	public final class VideoGridAdapter extends BaseAdapter {
		private ArrayList<VideoInfo> data;
		private LayoutInflater inflater;
		final VideoListFragment fragment;
		/*
		 * 构造方法，传入数据
		 */
		public VideoGridAdapter(VideoListFragment f,Context context,
				ArrayList list) {
			super();
			fragment = f;
			inflater = LayoutInflater.from(context);
			data = list;
		}

		public int getCount() {
			// Counts data, while getView reads fragment.videoList; VideoSearchHandler passes that
			// same list to setData after each load.
			return data.size();
		}

		public Object getItem(int position) {
			return data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// The holder is stored in fragment.boundHolder, which the image callback takes
				// for this cell when it is created.
				fragment.boundHolder = new VideoGridViewHolder(fragment);
				convertView = inflater.inflate(R.layout.gridview_item,null);
				fragment.boundHolder.nameView = ((TextView) convertView.findViewById(R.id.tv_play_name));
				fragment.boundHolder.thumbView = ((ImageView) convertView.findViewById(R.id.img_gridview_video));
				convertView.setTag(fragment.boundHolder);
			} else {
				fragment.boundHolder = (VideoGridViewHolder) convertView.getTag();
			}
			fragment.boundHolder.nameView.setText(fragment.videoList.get(position).getName());
			// Example: path "a/b" and thumb "c.jpg" give courseUrl + "a/b/c.jpg".
			String imageURL = AppConfig.courseUrl
					+ fragment.videoList.get(position).getPath()
					+ "/"
					+ fragment.videoList.get(position).getThumb();
			// The image view remembers the address it now waits for, so a late load for the
			// position this recycled cell showed before is not set on it.
			fragment.boundHolder.thumbView.setTag(imageURL);
			// Nothing here clears the old bitmap, so a recycled cell keeps its previous thumbnail
			// until the new one loads. A new loader is made for each bind and caches files under
			// the app's cache directory. The callback must be created while boundHolder still
			// points at this cell.
			try {
				ImageLoader imageLoader = new ImageLoader(fragment.context);
				imageLoader.setCache2File(true);
				imageLoader.setCachedDir(fragment.context.getCacheDir().getAbsolutePath());
				imageLoader.downloadImage(imageURL, true, new VideoImageCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
				// On failure the cell is still returned, with its name set and no new image.
				Toast.makeText(fragment.context, "图片加载不正确。。", Toast.LENGTH_SHORT).show();
			}
			return convertView;
		}

		/**
		 * 设置数据
		 */
		public void setData(ArrayList<VideoInfo> list) {
			this.data = list;
		}
	}
