/*
 * Click handler for one row of MyQuestionActivity's grade list, reached through its GradeAdapter.
 * position indexes the activity's gradeArray.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class MyQuestionGradeItemClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Stores the chosen entry's "id" as classId, shows its name after the "年级|" prefix, then
     * closes the popup.
     */
    public final void onClick(View view)
    {
        // The same gradeArray entry is read twice, first for its id and then for its name. For
        // example, an entry named 一年级 is shown as 年级|一年级.
        adapter.activity.classId = adapter.activity.gradeArray.getJSONObject(position).getString("id");
        adapter.activity.gradeText.setText((new StringBuilder("年级|")).append(adapter.activity.gradeArray.getJSONObject(position).getString("name")).toString());
        adapter.activity.gradePopup.dismiss();
    }

    MyQuestionGradeItemClickListener(GradeAdapter gradeadapter, int i)
    {
        adapter = gradeadapter;
        position = i;
    }

    private final int position;

    final GradeAdapter adapter;
}
