package com.dalvilix.kuaxuewang.activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.wjl.daoxuewang.R;

final class DialogCommitListener
    implements android.view.View.OnClickListener
{

    /**
     * The trimmed text is stored as followUpContent before submitFollowUp runs, so that call sees the
     * new text. Empty input is passed on as well.
     */
    public final void onClick(View view)
    {
    	dialog.dismiss();
    	parent.activity.followUpContent = ((EditText)this.dialogView.findViewById(R.id.et_text_address)).getText().toString().trim();
    	MyQuestionDetailActivity.submitFollowUp(parent.activity);
    }
    
    DialogCommitListener(AskButtonClickListener listener, AlertDialog dialog, View dialogView)
    {
        this.parent = listener;
        this.dialog = dialog;
        this.dialogView = dialogView;
    }

    final AskButtonClickListener parent;
    private final AlertDialog dialog;
    private final View dialogView;
}
