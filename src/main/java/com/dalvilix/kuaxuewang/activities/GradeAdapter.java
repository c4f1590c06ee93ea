/*
 * Feeds the grade popup from the activity's gradeArray JSON array, showing each entry's name
 * field. Views are cached in a MyQuestionGradeViewHolder kept as the row tag. Each bind gives the
 * row layout a new MyQuestionGradeItemClickListener with that row's index.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wjl.daoxuewang.R;

/**
 * Lists the entries of the activity's gradeArray in the grade popup.
 */
final class GradeAdapter extends BaseAdapter
{

    public final int getCount()
    {
        // A null gradeArray counts as an empty list, so the popup can be built before grades are
        // loaded.
        return activity.gradeArray == null ? 0 : activity.gradeArray.size();
    }

    public final Object getItem(int i)
    {
        return activity.gradeArray.get(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        MyQuestionGradeViewHolder questionviewholder;
        if(view == null)
        {
            questionviewholder = new MyQuestionGradeViewHolder(activity);
            view = View.inflate(activity.context, R.layout.item_pop1_list, null);
            questionviewholder.layout = (RelativeLayout)view.findViewById(R.id.rl_item_access);
            questionviewholder.titleView = (TextView)view.findViewById(R.id.tv_pop1_name);
            view.setTag(questionviewholder);
        } else
        {
            questionviewholder = (MyQuestionGradeViewHolder)view.getTag();
        }
        // Each entry must be a JSON object; a missing name key gives null text.
        questionviewholder.titleView.setText(activity.gradeArray.getJSONObject(i).getString("name"));
        // The listener is replaced on every bind, so a recycled row never keeps the index of the
        // entry it showed before.
        questionviewholder.layout.setOnClickListener(new MyQuestionGradeItemClickListener(this, i));
        return view;
    }

    final MyQuestionActivity activity;

    GradeAdapter(MyQuestionActivity activity1)
    {
        activity = activity1;
    }
}
