/*
 * Closes the question detail screen on click by finishing the activity it was built with.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener
{
    
    CloseClickListener(MyQuestionDetailActivity context)
    {
    	this.activity = context;
    }

    public final void onClick(View view)
    {
    	activity.finish();
    }

    final MyQuestionDetailActivity activity;
}
