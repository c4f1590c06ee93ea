/*
 * Feeds the version dropdown from the DocumentListFragment's banbenArray. Each JSON object becomes
 * one row that shows its "name" and is wired to a VersionClickListener for its position.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wjl.daoxuewang.R;

final class VersionAdapter extends BaseAdapter {
	final DocumentListFragment fragment;

	VersionAdapter(DocumentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getCount() {
		// A null banbenArray counts as zero rows instead of throwing.
		return fragment.banbenArray == null ? 0 : fragment.banbenArray.size();
	}

	@Override
	public final Object getItem(int position) {
		return fragment.banbenArray.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		VersionItemHolder holder;
		// A new row inflates item_pop1_list and keeps its layout and label in a VersionItemHolder
		// tag, while a recycled row reads that tag back.
		if (convertView == null) {
			holder = new VersionItemHolder(fragment);
			convertView = View.inflate(fragment.activityContext, R.layout.item_pop1_list, null);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_item_access);
			holder.label = (TextView) convertView.findViewById(R.id.tv_pop1_name);
			convertView.setTag(holder);
		}
		else { 
			holder = (VersionItemHolder) convertView.getTag();
		}
		holder.label.setText(fragment.banbenArray.getJSONObject(position).getString("name"));
		// The listener is set again on every call, because a recycled row may now show another
		// position.
		holder.layout.setOnClickListener(new VersionClickListener(this, position)); 
		return convertView;
	}

}
