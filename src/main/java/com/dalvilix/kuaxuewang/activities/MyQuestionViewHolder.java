/*
 * Plain holder with no logic. Its package-private view fields are written and read directly by the
 * code that inflates and binds each row.
 */
package com.dalvilix.kuaxuewang.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Child views of one own-question row, looked up once when the row is inflated.
 */
final class MyQuestionViewHolder
{

    MyQuestionViewHolder(MyQuestionActivity context)
    {
    	this.activity = context;
    }

    LinearLayout itemLayout;
    
    TextView timeView;

    TextView typeView;

    TextView contentView;

    ImageView image;
    
    final MyQuestionActivity activity;
}
