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
	/**
	 * Both views are inflated with LayoutInflater.from on each call, so they work even when
	 * MovieAdapter was never called.
	 */
	LayoutInflater inflater;
	final ZhiShiDianCeShiHandler handler;

	ZhiShiDianCeShiAdapter(ZhiShiDianCeShiHandler zhishidiancehandler) {
		handler = zhishidiancehandler;
	}

	public final void MovieAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * gp and chi index the arrays built in bindExpandableList.
	 */
	public final Object getChild(int gp, int chi) {
		return handler.activity.childNameArrays[gp][chi];
	}

	public final long getChildId(int i, int j) {
		return j;
	}

	/**
	 * A new view is inflated on every call and the recycled view is ignored. trim drops the
	 * leading space left by the split.
	 */
	public final View getChildView(int groupposition, int childposition,
			boolean flag, View view, ViewGroup viewgroup) {
		String s = getChild(groupposition, childposition).toString().trim();
		View view1 = LayoutInflater.from(handler.activity.context).inflate(
				R.layout.item_zx_child, null);
		((TextView) view1.findViewById(R.id.tv_content_name)).setText(s);
		return view1;
	}

	/**
	 * Child counts come from the parsed arrays and the group count from groupNameArray. Both come
	 * from the same response, so their lengths agree.
	 */
	public final int getChildrenCount(int i) {
		return handler.activity.childNameArrays[i].length;
	}

	public final Object getGroup(int i) {
		return handler.activity.groupNameArray[i];
	}

	public final int getGroupCount() {
		return handler.activity.groupNameArray.length;
	}

	/**
	 * Ids are positions, and hasStableIds reports true.
	 */
	public final long getGroupId(int i) {
		return i;
	}

	public final View getGroupView(int position, boolean flag, View view,
			ViewGroup viewgroup) {

		String ss = getGroup(position).toString().trim();
		View view1 = LayoutInflater.from(handler.activity).inflate(
				R.layout.item_zx_partent, null);
		TextView tv = (TextView) view1.findViewById(R.id.tv_content_name);
		ImageView imgzxpartent = (ImageView) view1
				.findViewById(R.id.img_zx_partent);
		// The icon opens the whole chapter. The listener captures this position and the trimmed
		// name.
		imgzxpartent.setOnClickListener(new ChapterImageClickListener(this,
				position, ss));
		tv.setText(ss);
		return view1;
	}

	public final boolean hasStableIds() {
		return true;
	}

	public final boolean isChildSelectable(int i, int j) {
		return true;
	}
}
