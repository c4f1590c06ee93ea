/*
 * Opens DoHomeWorkActivity to start the homework in the row at the captured position, passing its
 * homework_id as a string and the bound condition. HomeworkAdapter attaches it for "开始做作业".
 */
package com.dalvilix.kuaxuewang.view;

import android.content.Intent;
import android.view.View;

import com.dalvilix.kuaxuewang.activities.DoHomeWorkActivity;

final class HomeworkStartListener implements View.OnClickListener {

    private final int position;
    private final String condition;
    final HomeworkAdapter adapter;

    HomeworkStartListener(HomeworkAdapter homeworkAdapter, int position, String condition) {
        this.adapter = homeworkAdapter;
        this.position = position;
        this.condition = condition;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(
                adapter.fragment.context,
                DoHomeWorkActivity.class);
        // The item is looked up in the fragment's list when tapped, not when bound, so the
        // position must still be valid then.
        intent.putExtra(
                "homework_id",
                adapter.fragment.homeworkList.get(position).getHomework_id()
                        .toString());
        intent.putExtra("condition", condition);
        adapter.fragment.startActivity(intent);

    }

}
