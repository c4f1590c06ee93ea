/*
 * Feeds comment rows to the video page's list. Each row shows nickname, time, content and school,
 * and starts an avatar download whose result is applied through CommentImageCallback. The row
 * holder is kept in the activity's commentHolder field rather than a local, and the callback reads
 * it from there, so getView must set that field before creating the callback. When
 * VideoCommentsHandler builds the adapter, the list it holds is activity.comments itself, so
 * clearing or appending there changes what the adapter shows.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilix.kuaxuewang.config.AppConfig;
import com.dalvilix.kuaxuewang.ui.CommentInfo;
import com.dalvilix.kuaxuewang.ui.ImageLoader;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;

public final class VideoCommentAdapter extends BaseAdapter {
	final PlayVideoActivity activity;
	private LayoutInflater inflater;
	private ArrayList<CommentInfo> comments;

	public VideoCommentAdapter(PlayVideoActivity playVideoActivity,
			Context context, ArrayList comments) {
		this.activity = playVideoActivity;
		this.inflater = LayoutInflater.from(context);
		// Keeps the caller's list object rather than a copy; getCount and getView read it live.
		this.comments = comments;
	}

	@Override
	public final int getCount() {
		return this.comments.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.comments.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so it does not identify a comment across reloads.
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// A new row inflates the layout, caches its five views in a new holder and sets that
		// holder as the row tag. A recycled row gets its holder back from the tag instead of
		// looking the views up again.
		if (convertView == null) {
			this.activity.commentHolder = new VideoCommentViewHolder(
					this.activity);
			// 加载布局文件
			convertView = this.inflater.inflate(R.layout.video_comment_item, null);
			this.activity.commentHolder.coverView = ((ImageView) convertView
					.findViewById(R.id.img_video_comment));
			this.activity.commentHolder.timeView = ((TextView) convertView
					.findViewById(R.id.tv_video_comment_time));
			this.activity.commentHolder.nameView = ((TextView) convertView
					.findViewById(R.id.tv_video_comment_name));
			this.activity.commentHolder.schoolView = ((TextView) convertView
					.findViewById(R.id.tv_video_comment_school));
			this.activity.commentHolder.contentView = ((TextView) convertView
					.findViewById(R.id.tv_video_comment_content));
			convertView.setTag(this.activity.commentHolder);
		} else {
			this.activity.commentHolder = (VideoCommentViewHolder) convertView
					.getTag();
		}

		
		this.activity.commentHolder.nameView.setText(this.comments.get(position)
				.getNickname());
		this.activity.commentHolder.timeView.setText(this.comments.get(position)
				.getAddtime());
		this.activity.commentHolder.contentView.setText(this.comments.get(position)
				.getContent());
		this.activity.commentHolder.schoolView.setText(this.comments.get(position)
				.getSchool());

		// The avatar path is relative and is prefixed with AppConfig.baseUrl; for example, a pic
		// of a/b.jpg becomes baseUrl followed by a/b.jpg.
		String path = AppConfig.baseUrl + this.comments.get(position).getPic();
		// 加载评论头像，头像视图记下所等的地址，行被复用后旧图不再落到它上面
		this.activity.commentHolder.coverView.setTag(path);
		try {
			// A new ImageLoader is made on every bind, set to cache downloads as files under the
			// app's cache directory. A failure to start the load only shows a toast; the row's
			// text is already filled.
			ImageLoader core = new ImageLoader(this.activity.context);
			core.setCache2File(true);
			core.setCachedDir(this.activity.context.getCacheDir()
					.getAbsolutePath());
			core.downloadImage(path, true, new CommentImageCallback(this));

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this.activity.context, "图片加载不正确", Toast.LENGTH_SHORT).show();
		}

		return convertView;
	}

	/**
	 * Replaces the list reference and redraws. VideoCommentsHandler passes back the same
	 * activity.comments list, so there this call mainly serves to refresh the rows.
	 */
	public final void setData(ArrayList<CommentInfo> comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}
}
