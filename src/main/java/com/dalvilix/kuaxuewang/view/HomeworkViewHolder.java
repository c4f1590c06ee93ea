/*
 * Caches one homework row's child views so recycled rows skip findViewById; buttonBackground keeps
 * the button's original drawable so a greyed row can restore it.
 */
package com.dalvilix.kuaxuewang.view;

import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class HomeworkViewHolder {

    TextView subjectText;
    TextView teacherText;
    TextView timeText;
    TextView finishedText;
    TextView unfinishedText;
    ImageView icon;
    Button actionButton;
    Drawable buttonBackground;
    RelativeLayout progressLayout;
    final HomeworkFragment fragment;

    HomeworkViewHolder(HomeworkFragment fragment) {

        this.fragment = fragment;
    }

}
