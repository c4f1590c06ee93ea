/*
 * Expandable-list adapter that ZhangJieHandler builds, reading all its data through
 * handler.activity's arrays. Every group and child view is inflated fresh; convertView is never
 * reused. Each group row's image gets a ZhangJieGroupClickListener, so tapping it opens the group
 * itself. Child rows are handled by the ZhangJieChildClickListener that the handler sets on the
 * list. Group and child ids are their positions.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wjl.daoxuewang.R;

/**
 * Draws groups from groupNameArray and children from childNameArrays, both indexed by the positions
 * ZhangJieHandler built.
 */
final class ZhangJieExpandableAdapter extends BaseExpandableListAdapter {
	final ZhangJieHandler handler;

	ZhangJieExpandableAdapter(ZhangJieHandler handler) {
		this.handler = handler;
	}

	/**
	 * inflater is set only by MovieAdapter, and the view methods below never read it; they call
	 * LayoutInflater.from directly.
	 */
	LayoutInflater inflater;

	public final void MovieAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public final Object getChild(int groupPosition, int childPosition) {
		return handler.activity.childNameArrays[groupPosition][childPosition];
	}

	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// The name is trimmed before display, e.g. " b" shows as "b".
		String child = getChild(groupPosition, childPosition).toString()
				.trim();
		View v;

		// The child row inflates through activity.context, while the group row below inflates
		// through the activity itself.
		v = LayoutInflater.from(handler.activity.context).inflate(
				R.layout.item_zx_child, null);
		TextView tv = (TextView) v.findViewById(R.id.tv_content_name);
		tv.setText(child);

		return v;
	}

	/**
	 * Group count comes from groupNameArray and child counts from childNameArrays, so both need one
	 * entry per group.
	 */
	public final int getChildrenCount(int groupPosition) {
		return handler.activity.childNameArrays[groupPosition].length;
	}

	public final Object getGroup(int groupPosition) {
		return handler.activity.groupNameArray[groupPosition];
	}

	public final int getGroupCount() {
		return handler.activity.groupNameArray.length;
	}

	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Like child names, group names are trimmed, and the trimmed name is also what the click
		// listener passes on as zhangjieName.
		String group = getGroup(groupPosition).toString().trim();

		View v = LayoutInflater.from(handler.activity).inflate(
				R.layout.item_zx_partent, null);
		TextView tv = (TextView) v.findViewById(R.id.tv_content_name);

		ImageView imageView = (ImageView) v.findViewById(R.id.img_zx_partent);
		// The listener captures this position and name at bind time; clicking it sends
		// groupIdArray's id for that position to LineWorkActivity.
		imageView.setOnClickListener(new ZhangJieGroupClickListener(this,
				groupPosition, group));

		tv.setText(group);

		return v;
	}

	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Position ids stay stable only while the activity's arrays are not rebuilt.
	 */
	public final boolean hasStableIds() {
		return true;
	}
}
