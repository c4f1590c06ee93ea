/*
 * Feeds the expandable chapter list from parallel arrays on the activity. Group rows show
 * groupNameArray entries and child rows show childNameArrays entries, and the counts come from the
 * same arrays, so those arrays must be filled before the adapter is attached. Each group row's
 * icon gets a ChapterImageClickListener that holds that row's position and trimmed name.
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
 * @Description : 知识点测试Adapter
 */
final class ZhiShiDianCeShiAdapter extends BaseExpandableListAdapter {
	LayoutInflater inflater;
	final ZhiShiDianCeShiHandler handler;

	ZhiShiDianCeShiAdapter(ZhiShiDianCeShiHandler handler) {
		this.handler = handler;
	}

	public final void MovieAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * groupPosition and childPosition index the arrays built in bindExpandableList.
	 */
	public final Object getChild(int groupPosition, int childPosition) {
		return handler.activity.childNameArrays[groupPosition][childPosition];
	}

	/**
	 * Child ids are their positions, so the same ids repeat across groups.
	 */
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		String child = getChild(groupPosition, childPosition).toString().trim();
		View v = LayoutInflater.from(handler.activity.context).inflate(
				R.layout.item_zx_child, null);
		((TextView) v.findViewById(R.id.tv_content_name)).setText(child);
		return v;
	}

	public final int getChildrenCount(int groupPosition) {
		// A group with no children has a zero-length array here, which gives zero child rows.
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

	public final View getGroupView(int position, boolean isExpanded, View convertView,
			ViewGroup parent) {

		String group = getGroup(position).toString().trim();
		View v = LayoutInflater.from(handler.activity).inflate(
				R.layout.item_zx_partent, null);
		TextView tv = (TextView) v.findViewById(R.id.tv_content_name);
		ImageView imageView = (ImageView) v
				.findViewById(R.id.img_zx_partent);
		// The listener captures position and name now, so the icon opens this group's chapter.
		imageView.setOnClickListener(new ChapterImageClickListener(this,
				position, group));
		tv.setText(group);
		return v;
	}

	public final boolean hasStableIds() {
		return true;
	}

	/**
	 * Returning true lets the list deliver child clicks to the OnChildClickListener that the
	 * handler sets.
	 */
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
