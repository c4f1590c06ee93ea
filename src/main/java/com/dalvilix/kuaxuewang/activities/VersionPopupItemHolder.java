/*
 * View holder for one version popup row of HomeMainDActivity. The caller fills itemLayout and
 * nameText after creating it.
 */
package com.dalvilix.kuaxuewang.activities;

import android.widget.RelativeLayout;
import android.widget.TextView;

/* 版本下拉列表项 */  
final class VersionPopupItemHolder
{
  VersionPopupItemHolder(final HomeMainDActivity act)
  {
    activity  = act;
  }
  
  final HomeMainDActivity activity;
  
  RelativeLayout itemLayout;
  TextView    nameText;
}
