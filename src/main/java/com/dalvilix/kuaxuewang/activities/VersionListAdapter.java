/*
 * Shows the activity's banbens array as rows of the version popup, reading the array afresh on
 * each call so it follows whatever array the activity holds. Each row shows the entry's name and
 * gets a click listener bound to its position.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wjl.daoxuewang.R;

final class VersionListAdapter extends BaseAdapter {

	final HomeMainDActivity activity;

	VersionListAdapter(HomeMainDActivity activity) {
		super();
		this.activity = activity;
	}

	public final int getCount() {
		// A null array gives zero rows, so the list can be shown before the data arrives.
		if (activity.banbens == null)
			return 0;
		else
			return activity.banbens.size();
	}

	public final Object getItem(int position) {
		return activity.banbens.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		VersionPopupItemHolder holder = null;
		if (view == null) {
			holder = new VersionPopupItemHolder(activity);
			view = View.inflate(activity.context, R.layout.item_pop1_list, null);
			holder.itemLayout = (RelativeLayout) view
					.findViewById(R.id.rl_item_access);
			holder.nameText = (TextView) view
					.findViewById(R.id.tv_pop1_name);
			view.setTag(holder);
		} else {
			holder = (VersionPopupItemHolder) view.getTag();
		}
		holder.nameText.setText(activity.banbens.getJSONObject(position)
				.getString("name"));
		// A new listener per bind keeps a recycled row tied to its current position.
		holder.itemLayout.setOnClickListener(new VersionItemClickListener(this, position));
		return view;
	}
}
