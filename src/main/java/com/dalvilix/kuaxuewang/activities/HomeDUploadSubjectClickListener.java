/*
 * Click listener for the subject bar that hands the click to uploadImagekemu on HomeMainDActivity,
 * passing the activity itself.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/** 上传科目栏部响应 */
final class HomeDUploadSubjectClickListener  implements View.OnClickListener
{
  HomeDUploadSubjectClickListener(final HomeMainDActivity act)
  { 
    activity  = act;
  }
  @Override
  final public void onClick(final View v)
  {
    activity.uploadImagekemu(activity);
  }
  
  final HomeMainDActivity  activity;
}
