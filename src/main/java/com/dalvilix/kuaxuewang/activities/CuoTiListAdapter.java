/*
 * List adapter for ZaiXianCuoTiBenActivity's questions: each row is an item_cuoti_list view whose
 * WebView renders the question topic as HTML and whose outer layout opens the detail screen. Row
 * views are recycled by keeping a CuoTiViewHolder in the view tag. The row count comes from the
 * adapter's own list, which setData replaces, while getView reads from activity.questions, so the
 * two must be the same list; CuoTiListHandler keeps them the same by passing activity.questions to
 * setData before notifyDataSetChanged.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dalvilix.kuaxuewang.ui.QuestionInfo;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;

public final class CuoTiListAdapter extends BaseAdapter {
	final ZaiXianCuoTiBenActivity activity;
	private ArrayList<QuestionInfo> questions;
	private LayoutInflater inflater;

	public CuoTiListAdapter(ZaiXianCuoTiBenActivity activity, Context context,
			ArrayList questions) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.questions = questions;
	}

	@Override
	public final int getCount() {
		return questions.size();
	}

	@Override
	public final Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are simply row positions.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CuoTiViewHolder holder;

		// Views are inflated and looked up only for a new row; a recycled row already carries its
		// holder in its tag.
		if (convertView == null) {
			holder = new CuoTiViewHolder(activity);

			convertView = inflater.inflate(R.layout.item_cuoti_list, null);
			holder.webView = ((WebView) convertView.findViewById(R.id.wv_cuoti));
			holder.layoutAll = ((LinearLayout) convertView
					.findViewById(R.id.ll_item_all));
			convertView.setTag(holder);
		} else {
			holder = (CuoTiViewHolder) convertView.getTag();
		}

		// With a null base URL, the topic string is rendered as UTF-8 HTML.
		holder.webView.loadDataWithBaseURL(null, activity.questions.get(position).getTopic(),
				"text/html", "utf-8", null);
		// A new listener is set on every bind so a recycled row opens the question at its current
		// position, not the one it first showed.
		holder.layoutAll.setOnClickListener(new CuoTiItemClickListener(this,
				position));

		return convertView;
	}

	public final void setData(ArrayList<QuestionInfo> questions) {
		this.questions = questions;
	}
}
