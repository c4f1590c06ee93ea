/*
 * View holder for one message row of HomeMainActivity, with the row layout, content and time text
 * and unread icon. All are filled in by the code that inflates the row.
 */
package com.dalvilix.kuaxuewang.activities;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class HomeMainMessageViewHolder
{
  HomeMainMessageViewHolder(final HomeMainActivity act)  {
    activity  = act;
  }

  final HomeMainActivity  activity;
  
  RelativeLayout  accessLayout;
  TextView    contentText;
  TextView    timeText;
  ImageView unreadIcon;
}
