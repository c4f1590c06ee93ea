/*
 * Adapter that feeds HomeMainDActivity's kemus JSON array into the subject popup list, one row per
 * entry, each showing its "name". Rows are recycled through a SubjectPopupItemHolder stored as the
 * view tag. Each bind attaches a fresh SubjectItemClickListener for that position.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wjl.daoxuewang.R;

/** 相应列表的listview */
final class SubjectListAdapter  extends BaseAdapter
{
  SubjectListAdapter(final HomeMainDActivity act)
  {
    activity  = act;
  }
  @Override
  final public int getCount()
  {
    // A null kemus yields zero rows, so getItem and getView are never asked for an entry while
    // there is no data.
    return activity.kemus == null ? 0 : activity.kemus.size();
  }
  @Override
  final public Object getItem(final int position)
  {
    return activity.kemus.get(position);
  }
  @Override
  final public long getItemId(final int position)
  {
    return position;
  }

  @Override
  final public View getView(final int position, final View convertView, final ViewGroup parent)
  {
    final SubjectPopupItemHolder  holder;
    View view = convertView;

    if(view == null)
    {
      holder = new SubjectPopupItemHolder(activity);
      view = View.inflate(activity.context, R.layout.item_pop1_list, null);

      holder.itemLayout  = (RelativeLayout) view.findViewById(R.id.rl_item_access);
      holder.nameText    = (TextView) view.findViewById(R.id.tv_pop1_name);
      
      view.setTag(holder); // view对象自带一个tag
    }
    else
      holder = (SubjectPopupItemHolder)view.getTag();
    
    holder.nameText.setText(activity.kemus.getJSONObject(position).getString("name"));
    
    // The listener is replaced on every bind, because a recycled row may now show a different
    // position.
    holder.itemLayout.setOnClickListener(new SubjectItemClickListener(this, position));
    
    return view;
  }
  
  final HomeMainDActivity  activity;
}
