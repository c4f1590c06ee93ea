/*
 * Caches one classmate-question row's views; ClassmateQuestionAdapter fills these fields once per
 * inflated row and keeps the holder as the row tag.
 */
package com.dalvilix.kuaxuewang.activities;

import android.widget.ImageView;
import android.widget.TextView;

final class ClassmateViewHolder
{

    ClassmateViewHolder(MyQuestionActivity context)
    {
        this.activity = context;
    }
    
    TextView timeView;
    
    TextView typeView;
    
    TextView nameView;


    TextView contentView;

    ImageView image;
    
    
    
    ImageView avatar;
    
    final MyQuestionActivity activity;
}
