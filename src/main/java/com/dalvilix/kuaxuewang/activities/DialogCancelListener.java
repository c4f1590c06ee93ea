/*
 * Closes the follow-up dialog without reading its text. The parent AskButtonClickListener is
 * stored but onClick does not use it.
 */
package com.dalvilix.kuaxuewang.activities;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {//关闭对话框
        dialog.dismiss();
    }

    DialogCancelListener(AskButtonClickListener listener, AlertDialog dialog)
    {
        this.parent = listener;
        this.dialog = dialog;
    }
    
    final AskButtonClickListener parent;
    private final AlertDialog dialog;
}
