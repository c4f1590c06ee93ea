/*
 * View holder for one subject popup row of HomeMainDActivity. The adapter fills itemLayout and
 * nameText when it inflates the row.
 */
package com.dalvilix.kuaxuewang.activities;

import android.widget.RelativeLayout;
import android.widget.TextView;

/* 科目下拉列表项 */  
final class SubjectPopupItemHolder
{
  SubjectPopupItemHolder(final HomeMainDActivity act)
  {
    activity  = act;
  }
  
  final HomeMainDActivity  activity;
  
  RelativeLayout  itemLayout;
  TextView    nameText;
}
