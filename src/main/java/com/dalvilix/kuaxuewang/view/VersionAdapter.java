package com.dalvilix.kuaxuewang.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wjl.daoxuewang.R;

/**
 * Adapter for the version popup, backed by banbenArray. A null array gives an empty list.
 */
final class VersionAdapter extends BaseAdapter {
	final DocumentListFragment fragment;

	VersionAdapter(DocumentListFragment plc) {
		this.fragment = plc;
	}

	@Override
	public final int getCount() {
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
	public final View getView(int position, View when, ViewGroup where) {
		VersionItemHolder where2;
		// New rows are inflated and get a holder stored in the view tag. Recycled rows reuse the
		// holder from the tag.
		if (when == null) {
			where2 = new VersionItemHolder(fragment);
			when = View.inflate(fragment.activityContext, R.layout.item_pop1_list, null);
			where2.layout = (RelativeLayout) when.findViewById(R.id.rl_item_access);
			where2.label = (TextView) when.findViewById(R.id.tv_pop1_name);
			when.setTag(where2);
		}
		else { 
			where2 = (VersionItemHolder) when.getTag();
		}
		where2.label.setText(fragment.banbenArray.getJSONObject(position).getString("name"));
		// A new listener is set on every bind, so a recycled row clicks through to its current
		// position.
		where2.layout.setOnClickListener(new VersionClickListener(this, position)); 
		return when;
	}

}
