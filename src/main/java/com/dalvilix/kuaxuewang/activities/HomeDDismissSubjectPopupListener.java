/*
 * Click listener that only closes the activity's kemuPopup. It changes no selection and requests
 * nothing.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/* 科目下拉列表框监听 */  
final class HomeDDismissSubjectPopupListener  implements View.OnClickListener
{
  HomeDDismissSubjectPopupListener(final HomeMainDActivity act)
  {
    activity   = act;
  }
  
  @Override
  final public void onClick(final View arg0)
  {
    activity.kemuPopup.dismiss();  
  }

  final HomeMainDActivity activity;
}
