/*
 * View holder for one grade popup row of HomeMainDActivity. The caller fills itemLayout and
 * nameText after creating it.
 */
package com.dalvilix.kuaxuewang.activities;

import android.widget.RelativeLayout;
import android.widget.TextView;

/* 年级下拉列表项 */  
final class GradePopupItemHolder
{
  GradePopupItemHolder(final HomeMainDActivity act)
  {
    activity  = act;
  }
  
  final HomeMainDActivity  activity;
  
  RelativeLayout  itemLayout;
  TextView    nameText;
}
