/*
 * Shows the activity's nianjis array as rows of the grade popup, reading the array afresh on each
 * call so it follows whatever array the activity holds. Each row shows the entry's name and gets a
 * click listener bound to its position.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wjl.daoxuewang.R;

final class GradeListAdapter extends BaseAdapter {

	final HomeMainDActivity activity;

	GradeListAdapter(HomeMainDActivity homemaindactivity) {
		super();
		activity = homemaindactivity;
	}

	public final int getCount() {
		// A null array gives zero rows, so the list can be shown before the data arrives.
		if (activity.nianjis == null)
			return 0;
		else
			return activity.nianjis.size();
	}

	public final Object getItem(int i) {
		return activity.nianjis.get(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		GradePopupItemHolder popupitemholderc = null;
		if (view == null) {
			popupitemholderc = new GradePopupItemHolder(activity);
			view = View.inflate(activity.context, R.layout.item_pop1_list, null);
			popupitemholderc.itemLayout = (RelativeLayout) view
					.findViewById(R.id.rl_item_access);
			popupitemholderc.nameText = (TextView) view
					.findViewById(R.id.tv_pop1_name);
			view.setTag(popupitemholderc);
		} else {
			popupitemholderc = (GradePopupItemHolder) view.getTag();
		}
		popupitemholderc.nameText.setText(activity.nianjis.getJSONObject(i)
				.getString("name"));
		// A new listener per bind keeps a recycled row tied to its current position.
		popupitemholderc.itemLayout.setOnClickListener(new GradeItemClickListener(this, i));
		return view;
	}

}
