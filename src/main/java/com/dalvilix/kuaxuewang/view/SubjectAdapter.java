/*
 * Feeds the subject dropdown from the DocumentListFragment's kemuArray. Each JSON object becomes
 * one row that shows its "name" and is wired to a SubjectClickListener for its position.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wjl.daoxuewang.R;

final class SubjectAdapter extends BaseAdapter {
	final DocumentListFragment fragment;

	SubjectAdapter(DocumentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getCount() {
		// A null kemuArray counts as zero rows instead of throwing.
		return fragment.kemuArray == null ? 0 : fragment.kemuArray.size();
	}

	@Override
	public final Object getItem(int position) {
		return fragment.kemuArray.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SubjectItemHolder holder;
		// A new row inflates item_pop1_list and keeps its layout and label in a SubjectItemHolder
		// tag, while a recycled row reads that tag back.
		if (convertView == null) {
			holder = new SubjectItemHolder(fragment);
			convertView = View.inflate(fragment.activityContext, R.layout.item_pop1_list, null);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_item_access);
			holder.label = (TextView) convertView.findViewById(R.id.tv_pop1_name);
			convertView.setTag(holder);
		}
		else {
			holder = (SubjectItemHolder) convertView.getTag();
		}
		holder.label.setText(fragment.kemuArray.getJSONObject(position).getString("name"));
		// The listener is set again on every call, because a recycled row may now show another
		// position.
		holder.layout.setOnClickListener(new SubjectClickListener(this, position));
		return convertView;
	}

}
