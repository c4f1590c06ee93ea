/*
 * Click listener for the edition bar that hands the click to uploadImagebanben on
 * HomeMainDActivity, passing the activity itself.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/** 上传版本栏部响应 */
final class HomeDUploadVersionClickListener  implements View.OnClickListener
{
  HomeDUploadVersionClickListener(final HomeMainDActivity act)
  { 
    activity  = act;
  }
  @Override
  final public void onClick(final View v)
  {
    activity.uploadImagebanben(activity);
  }
  
  final HomeMainDActivity  activity;
}
