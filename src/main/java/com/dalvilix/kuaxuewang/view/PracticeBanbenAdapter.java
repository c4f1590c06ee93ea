/*
 * Adapter for the version popup of PracticeFragment. It reads host.versionArray on every call
 * instead of copying it, so new data shows after notifyDataSetChanged. Each row shows an entry's
 * name and gets a PracticeBanbenItemClickListener bound to its position, and that listener handles
 * the choice. The holder keeps each row's layout and label, so rebinding only sets the text and
 * the listener.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wjl.daoxuewang.R;

/**
 * 版本list's adapter
 * 
 */
final class PracticeBanbenAdapter extends BaseAdapter {
	final PracticeFragment host;

	PracticeBanbenAdapter(PracticeFragment host) {
		this.host = host;
	}

	/**
	 * A null version array counts as an empty list, so the popup can be shown before data arrives.
	 */
	@Override
	public final int getCount() {
		return host.versionArray == null ? 0 : host.versionArray.size();
	}

	/**
	 * This assumes versionArray is non-null and the position is below getCount.
	 */
	@Override
	public final Object getItem(int position) {
		return host.versionArray.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final PracticeBanbenItemHolder holder;
		// Rows are inflated only when no recycled view is offered, and the holder is stored as the
		// view's tag.
		if (convertView == null) {
			holder = new PracticeBanbenItemHolder(host);
			convertView = View.inflate(host.context, R.layout.item_pop1_list,
					null);
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_item_access);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_pop1_name);
			// Storing the holder as the tag is what lets the else branch recover it for a recycled
			// row; any other tag on these rows would break the cast there.
			convertView.setTag(holder);
		} else {
			holder = (PracticeBanbenItemHolder) convertView.getTag();
		}
		holder.nameView.setText(host.versionArray.getJSONObject(position)
				.getString("name"));
		// A fresh listener is set on every bind because a recycled row may now show a different
		// position.
		holder.itemLayout.setOnClickListener(new PracticeBanbenItemClickListener(this,
				position));
		return convertView;
	}
}
