/*
 * Click listener for the grade bar that hands the click to uploadImagenianji on HomeMainDActivity,
 * passing the activity itself.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/** 上传年级栏部响应 */
final class HomeDUploadGradeClickListener  implements View.OnClickListener
{
  HomeDUploadGradeClickListener(final HomeMainDActivity act)
  { 
    activity  = act;
  }
  @Override
  final public void onClick(final View v)
  {
    activity.uploadImagenianji(activity);
  }
  
  final HomeMainDActivity  activity;
}
