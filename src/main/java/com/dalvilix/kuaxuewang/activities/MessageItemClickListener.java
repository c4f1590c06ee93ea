/*
 * Click listener bound to one message row. On click it starts MessageDetailsActivity with the id,
 * content, bread and sendtime of the entry at its stored position as string extras.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.Intent;
import android.view.View;

/** 消息界面列表响应 */
final class MessageItemClickListener  implements View.OnClickListener
{
  MessageItemClickListener(final MessageListAdapter adapter, final int position)
  {
    this.adapter = adapter;
    messagePosition  = position;
  }
  @Override
  final public void onClick(final View v)
  {
    // The entry is read from messageArray at click time, not at bind time, so the extras reflect
    // whatever the array holds at that index now.
    final Intent intent  = new Intent(adapter.activity.getApplicationContext(), MessageDetailsActivity.class);
    
    intent.putExtra("id",            adapter.activity.messageArray.getJSONObject(messagePosition).getString("id"));
    intent.putExtra("content",            adapter.activity.messageArray.getJSONObject(messagePosition).getString("content"));
    intent.putExtra("bread",            adapter.activity.messageArray.getJSONObject(messagePosition).getString("bread"));
    intent.putExtra("sendtime",          adapter.activity.messageArray.getJSONObject(messagePosition).getString("sendtime"));
    
    adapter.activity. startActivity(intent);
    
  }
  
  final MessageListAdapter  adapter;
  private final int    messagePosition;
}
