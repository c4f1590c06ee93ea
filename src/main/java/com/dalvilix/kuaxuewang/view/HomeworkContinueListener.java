/*
 * Opens DoHomeWorkActivity to resume the homework in the row at the captured position, passing
 * that item's homework_id as a string and the condition the row was bound with. HomeworkAdapter
 * attaches it when the condition is "继续做作业".
 */
package com.dalvilix.kuaxuewang.view;

import android.content.Intent;
import android.view.View;

import com.dalvilix.kuaxuewang.activities.DoHomeWorkActivity;

final class HomeworkContinueListener implements View.OnClickListener {

    private final int position;
    private final String condition;
    final HomeworkAdapter adapter;

    HomeworkContinueListener(HomeworkAdapter homeworkAdapter, int position, String condition) {
        this.adapter = homeworkAdapter;
        this.position = position;
        this.condition = condition;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(
                adapter.fragment.context,
                DoHomeWorkActivity.class);
        // The id is read from the fragment's list at click time, so the position must still be in
        // range then.
        intent.putExtra(
                "homework_id",
                adapter.fragment.homeworkList.get(position).getHomework_id()
                        .toString());
        intent.putExtra("condition", condition);
        adapter.fragment.startActivity(intent);

    }

}
