/*
 * Handles a tap on one subject row of HomeMainDActivity's popup. It stores the subject id, clears
 * the version and grade ids, shows the name, sets selectedIndex to 2, requests new data and then
 * closes the popup.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/** 下拉列表响应 */
final class SubjectItemClickListener  implements View.OnClickListener
{
  SubjectItemClickListener(final SubjectListAdapter adapter, final int position)
  {
    this.adapter = adapter;
    ItemPosition  = position;
  }
  @Override
  final public void onClick(final View v)
  {
    adapter.activity. kemuId  = adapter.activity.kemus.getJSONObject(ItemPosition).getString("id");
    // banbenId and nianjiId are emptied, so no version or grade chosen under the previous subject
    // is kept.
    adapter.activity. banbenId = "";
    adapter.activity. nianjiId = "";
    adapter.activity. kemuText.setText(""+adapter.activity.kemus.getJSONObject(ItemPosition).getString("name")); 
    adapter.activity.selectedIndex = 2;
    adapter.activity.requestLineData();
    adapter.activity.kemuPopup.dismiss();  
  }
  
  final SubjectListAdapter adapter;
  private final int    ItemPosition;
}
