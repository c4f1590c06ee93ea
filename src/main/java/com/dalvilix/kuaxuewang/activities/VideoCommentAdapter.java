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
			Context paramContext, ArrayList paramArrayList) {
		this.activity = playVideoActivity;
		this.inflater = LayoutInflater.from(paramContext);
		comments = paramArrayList;
	}

	@Override
	public final int getCount() {
		return this.comments.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return this.comments.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		if (paramView == null) {
			this.activity.videoAdapter = new VideoCommentViewHolder(
					this.activity);
			// 加载布局文件
			paramView = this.inflater.inflate(R.layout.video_comment_item, null);
			this.activity.videoAdapter.coverView = ((ImageView) paramView
					.findViewById(R.id.img_video_comment));
			this.activity.videoAdapter.timeView = ((TextView) paramView
					.findViewById(R.id.tv_video_comment_time));
			this.activity.videoAdapter.nameView = ((TextView) paramView
					.findViewById(R.id.tv_video_comment_name));
			this.activity.videoAdapter.schoolView = ((TextView) paramView
					.findViewById(R.id.tv_video_comment_school));
			this.activity.videoAdapter.contentView = ((TextView) paramView
					.findViewById(R.id.tv_video_comment_content));
			paramView.setTag(this.activity.videoAdapter);
		} else {
			this.activity.videoAdapter = (VideoCommentViewHolder) paramView
					.getTag();
		}

		
		this.activity.videoAdapter.nameView.setText(this.comments.get(paramInt)
				.getNickname());
		this.activity.videoAdapter.timeView.setText(this.comments.get(paramInt)
				.getAddtime());
		this.activity.videoAdapter.contentView.setText(this.comments.get(paramInt)
				.getContent());
		this.activity.videoAdapter.schoolView.setText(this.comments.get(paramInt)
				.getSchool());

		String path = AppConfig.baseUrl + this.comments.get(paramInt).getPic();
		// 加载评论头像，头像视图记下所等的地址，行被复用后旧图不再落到它上面
		this.activity.videoAdapter.coverView.setTag(path);
		try {
			ImageLoader core = new ImageLoader(this.activity.context);
			core.setCache2File(true);
			core.setCachedDir(this.activity.context.getCacheDir()
					.getAbsolutePath());
			core.downloadImage(path, true, new CommentImageCallback(this));

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this.activity.context, "图片加载不正确", Toast.LENGTH_SHORT).show();
		}

		return paramView;
	}

	public final void setData(ArrayList<CommentInfo> paramArrayList) {
		this.comments = paramArrayList;
		notifyDataSetChanged();
	}
}
