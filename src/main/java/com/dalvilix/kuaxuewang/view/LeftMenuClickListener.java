/*
 * Opens the side menu through MainActivity's static showLeft when the homework page's left button
 * is tapped.
 */
package com.dalvilix.kuaxuewang.view;

import android.view.View;

import com.dalvilix.kuaxuewang.activities.MainActivity;

final class LeftMenuClickListener implements View.OnClickListener {
    final HomeworkFragment fragment;

    LeftMenuClickListener(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity();
        MainActivity.showLeft();
    }
}
