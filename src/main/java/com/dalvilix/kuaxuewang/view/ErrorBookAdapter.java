/*
 * Adapts a list of QuestionInfo to rows that each render the item's getTopic HTML in a WebView.
 * The adapter holds whatever list reference it was last given, either at construction or through
 * setData. ErrorBookFragment therefore changes rows by editing that list, or by swapping it, and
 * then notifying.
 */
package com.dalvilix.kuaxuewang.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;

import com.dalvilix.kuaxuewang.ui.QuestionInfo;
import com.wjl.daoxuewang.R;

import java.util.ArrayList;

/**
 * 错题本列表的adapter：每行在WebView里显示错题的题目HTML
 */
final class ErrorBookAdapter extends BaseAdapter {
	final ErrorBookFragment fragment;
	private ArrayList<QuestionInfo> questions;
	private LayoutInflater inflater;

	ErrorBookAdapter(ErrorBookFragment fragment, Context context,
			ArrayList<QuestionInfo> questions) {
		this.fragment = fragment;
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		WebView webView;
		// The row's WebView is kept in the view tag, so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cuoti_list, null);
			webView = (WebView) convertView.findViewById(R.id.wv_cuoti);
			convertView.setTag(webView);
		} else {
			webView = (WebView) convertView.getTag();
		}
		// Null base and history URLs load the topic string as a standalone HTML page. This happens
		// on every bind, whether the row is new or recycled.
		webView.loadDataWithBaseURL(null, questions.get(position).getTopic(),
				"text/html", "utf-8", null);
		return convertView;
	}

	final void setData(ArrayList<QuestionInfo> questions) {
		// This only swaps the reference; the caller must call notifyDataSetChanged for the list to
		// redraw.
		this.questions = questions;
	}
}
