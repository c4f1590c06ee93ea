/*
 * Click listener that only closes the activity's nianjiPopup. It changes no selection and requests
 * nothing.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/* 年级下拉列表框监听 */  
final class HomeDDismissGradePopupListener  implements View.OnClickListener
{
  HomeDDismissGradePopupListener(final HomeMainDActivity act)
  {
    activity   = act;
  }
  @Override
  final public void onClick(final View arg0)
  {
    activity.nianjiPopup.dismiss();  
  }

  final HomeMainDActivity activity;
}
