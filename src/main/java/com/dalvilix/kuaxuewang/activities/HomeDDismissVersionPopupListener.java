/*
 * Click listener that only closes the activity's banbenPopup. It changes no selection and requests
 * nothing.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/* 版本下拉列表框监听 */  
final class HomeDDismissVersionPopupListener  implements View.OnClickListener
{
  HomeDDismissVersionPopupListener(final HomeMainDActivity act)
  {
    activity   = act;
  }
  @Override
  final public void onClick(final View arg0)
  {
    activity.banbenPopup.dismiss();  
  }

  final HomeMainDActivity activity;
}
