/*
 * List adapter over HomeMainActivity.messageArray. Count and items come straight from the array,
 * and item ids are positions. getView binds content, send time, an unread marker and a click
 * listener for each row, reusing inflated rows through a holder kept in the view tag.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wjl.daoxuewang.R;

/** 相应列表的listview */
final class MessageListAdapter  extends BaseAdapter
{
  MessageListAdapter(final HomeMainActivity act)
  {
    activity  = act;
  }
  @Override
  final public int getCount()
  {
    return activity.messageArray.size();
  }
  @Override
  final public Object getItem(final int position)
  {
    return activity.messageArray.get(position);
  }
  @Override
  final public long getItemId(final int position)
  {
    return position;
  }

  @Override
  final public View getView(final int position, final View convertView, final ViewGroup parent)
  {
    final HomeMainMessageViewHolder holder;
    View view = convertView;

    // A null convertView means no recycled row, so the layout is inflated and its four child views
    // are cached in a new holder; otherwise the cached holder is reused.
    if(view == null)
    {
      holder = new HomeMainMessageViewHolder(activity);
      view = View.inflate(activity.getApplicationContext(), R.layout.item_my_message_list, null);

      holder.accessLayout = (RelativeLayout) view.findViewById(R.id.rl_item_access);
      holder.contentText = (TextView) view.findViewById(R.id.tv_content);
      holder.unreadIcon = (ImageView) view.findViewById(R.id.iv_first);
      holder.timeText = (TextView) view.findViewById(R.id.tv_time);
      
      view.setTag(holder); // view对象自带一个tag
    }
    else
      holder = (HomeMainMessageViewHolder)view.getTag();

    holder.contentText.setText(activity.messageArray.getJSONObject(position).getString("content"));
    holder.timeText.setText(activity.messageArray.getJSONObject(position).getString("sendtime"));
    
    // bread "0" shows the unread icon and "1" hides it; any other value leaves the visibility a
    // recycled row already had.
    if(activity.messageArray.getJSONObject(position).getString("bread").equals("0"))
      holder.unreadIcon.setVisibility(View.VISIBLE);
    else if(activity.messageArray.getJSONObject(position).getString("bread").equals("1"))
      holder.unreadIcon.setVisibility(View.INVISIBLE);
    
    // A new listener is set on every bind because a recycled row may now stand for a different
    // position.
    holder.accessLayout.setOnClickListener(new MessageItemClickListener(this, position));
    
    return view;
  }
  
  final HomeMainActivity  activity;
}
