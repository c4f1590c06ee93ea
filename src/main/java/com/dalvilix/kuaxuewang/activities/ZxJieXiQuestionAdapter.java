/*
 * Shows one analysis row for each ExerciseInfo in activity.wrongList. Topic and analysis appear as
 * HTML in WebViews, the student's answer appears as text and the correct answer is rendered from
 * HTML. It inflates the same row layout as the marked adapter, but it never sets the visibility of
 * the wrong mark.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvilix.kuaxuewang.ui.ExerciseInfo;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;

/**
 * @Description : 解析列表适配器（不设置对错标记）
 */
public final class ZxJieXiQuestionAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<ExerciseInfo> questions;
	final ZxJieXiActivity activity;
	
	public ZxJieXiQuestionAdapter(ZxJieXiActivity activity,Context context,ArrayList items) {
		this.activity=activity;
		inflater = LayoutInflater.from(context);
		questions = items;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * getCount uses questions, but rows are read from activity.wrongList. Both must be the
	 * same list, or the count and the rows disagree.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is passed in; its holder goes into the
			// shared activity.viewHolder field and onto the row as its tag.
			activity.viewHolder = new ZxJieXiViewHolder(activity);
			convertView = inflater.inflate(R.layout.zxjx_item, null);
			activity.viewHolder.topicView = (WebView) convertView.findViewById(R.id.wv_zx_content);
			activity.viewHolder.studentAnswerView = (TextView) convertView
					.findViewById(R.id.tv_zx_wode_daan);
			activity.viewHolder.correctAnswerView = (TextView) convertView
					.findViewById(R.id.tv_zx_zhengque_daan);
			activity.viewHolder.wrongMarkView = (TextView) convertView
					.findViewById(R.id.tv_zx_dui_cuo);
			activity.viewHolder.analysisView = (WebView) convertView
					.findViewById(R.id.wv_zx_jiexi);
			convertView.setTag(activity.viewHolder);
		} else {
			// A recycled row brings back its own holder, so the view lookups are not repeated.
			activity.viewHolder = (ZxJieXiViewHolder) convertView.getTag();
		}
		activity.viewHolder.topicView.loadDataWithBaseURL(null, activity.wrongList.get(position).getTopic(), "text/html", "utf-8", null);
		activity.viewHolder.analysisView.loadDataWithBaseURL(null, activity.wrongList.get(position).getAnalysis(), "text/html", "utf-8", null);
		activity.viewHolder.studentAnswerView.setText(activity.wrongList.get(position).getStu_answer());
		// The correct answer is parsed as HTML, while the student's answer is shown as plain text.
		activity.viewHolder.correctAnswerView.setText(Html.fromHtml(activity.wrongList.get(position).getAnswer()));
		return convertView;
	}
	
	/**
	 * Replaces the counted list and asks the list view to redraw; callers pass wrongList itself.
	 */
	public void setData(ArrayList<ExerciseInfo> items){
		questions=items;
		notifyDataSetChanged();
	}
	
}
