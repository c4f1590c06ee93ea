/*
 * Lists the entries of ErrorBookFragment.navArray, read live on every call rather than copied, and
 * shows each entry's name in an item_pop1_list row. Each bound row gets an
 * ErrorBookSubjectItemClickListener carrying its position, and that listener applies the choice
 * back to the fragment.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wjl.daoxuewang.R;

/**
 * 错题本科目弹出窗口的adapter，数据是错题本返回的nav。A null array gives an empty list.
 */
final class ErrorBookSubjectAdapter extends BaseAdapter {
	final ErrorBookFragment fragment;

	ErrorBookSubjectAdapter(ErrorBookFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getCount() {
		return fragment.navArray == null ? 0 : fragment.navArray.size();
	}

	@Override
	public final Object getItem(int position) {
		// Assumes navArray is non-null and the position is below getCount.
		return fragment.navArray.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated with the fragment's context. No holder is kept, so the label is
			// looked up again on every bind.
			convertView = View.inflate(fragment.context, R.layout.item_pop1_list, null);
		}
		((TextView) convertView.findViewById(R.id.tv_pop1_name)).setText(fragment.navArray
				.getJSONObject(position).getString("name"));
		// The row root is rl_item_access. A fresh listener is set on every bind, so a recycled
		// row picks the position it now shows.
		convertView.setOnClickListener(new ErrorBookSubjectItemClickListener(this, position));
		return convertView;
	}
}
