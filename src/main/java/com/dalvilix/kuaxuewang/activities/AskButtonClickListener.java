/*
 * Shows a dialog inflated from view_text_dialog that back presses and outside taps cannot close.
 * Its confirm button passes the typed text on through DialogCommitListener, and its cancel button
 * only dismisses it. Both button listeners get this listener and reach the activity through its
 * activity field.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.AlertDialog;
import android.view.View;

import com.wjl.daoxuewang.R;

final class AskButtonClickListener implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
    	final AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).create();
         final View dialogView = View.inflate(activity.getApplicationContext(), R.layout.view_text_dialog, null);
         dialog.setView(dialogView);
         View button = dialogView.findViewById(R.id.btn_commit_ok);

         // The commit listener keeps this exact dialog and its inflated view, so it reads the text
         // from this dialog and closes only this one.
         button.setOnClickListener(new DialogCommitListener(this, dialog, dialogView));

         button = dialogView.findViewById(R.id.btn_commit_cancle);
         button.setOnClickListener(new DialogCancelListener(this, dialog));
         dialog.show();
    }
    
    AskButtonClickListener(MyQuestionDetailActivity context)
    {
    	activity = context;
    }

    final MyQuestionDetailActivity activity;
}
