/*
 * Expandable list adapter that reads group and child labels from arrays on host.owner on every
 * call, so it holds no copy of the data. Group rows use item_erji_list and child rows use
 * item_child_erji_list, and both put trimmed text into tv_content_name. A fresh view is inflated
 * for every row, and convertView is not reused.
 */
package com.dalvilix.kuaxuewang.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.wjl.daoxuewang.R;

/**
 * Reads two parallel tables on host.owner: chapterNameArray gives group labels and
 * sectionNameMatrix gives one row of child labels per group, so the matrix needs at least as many
 * rows as the array has entries.
 */
final class ChapterExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The row methods never read this field; each one builds its inflater from the owner's context
     * instead.
     */
    LayoutInflater inflater;
    final ChapterListHandler host;

    ChapterExpandableAdapter(ChapterListHandler host) {
        this.host = host;
    }

    /**
     * An ordinary method, not a constructor; it only stores an inflater for the given context.
     */
    public final void MovieAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Throws ArrayIndexOutOfBoundsException when either index falls outside the matrix row.
        return this.host.owner.sectionNameMatrix[groupPosition][childPosition];
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; with hasStableIds true they stay valid only while the tables
        // keep their order.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Every cell must be non-null, since toString() on a null cell throws.
        String text = getChild(groupPosition, childPosition).toString().trim();
        // Child rows inflate from activityContext and group rows from getActivity(), so both must
        // be non-null while the list draws. A null parent means the XML root's layout params are
        // not applied.
        View view = LayoutInflater.from(this.host.owner.activityContext).inflate(R.layout.item_child_erji_list, null);
        ((TextView) view.findViewById(R.id.tv_content_name)).setText(text);
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // A null row throws here, so every group needs a row, even an empty one.
        return this.host.owner.sectionNameMatrix[groupPosition].length;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.host.owner.chapterNameArray[groupPosition];
    }

    @Override
    public final int getGroupCount() {
        // The group count comes only from the name array, so extra rows in the matrix are never
        // shown.
        return this.host.owner.chapterNameArray.length;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // The position doubles as the id, the same as in getChildId.
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String text = getGroup(groupPosition).toString().trim();
        View view = LayoutInflater.from(this.host.owner.getActivity()).inflate(R.layout.item_erji_list, null);
        ((TextView) view.findViewById(R.id.tv_content_name)).setText(text);
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        // Claims that each id stays tied to the same item across data changes, which holds only
        // while positions do not shift.
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Must stay true for ChapterChildClickListener to receive child clicks.
        return true;
    }
}
