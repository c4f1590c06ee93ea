/*
 * Dialog click handler that passes its activity to the static DoHomeWorkActivity.submitHomework.
 * It ignores which dialog and which button fired.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.DialogInterface;

/**
 * 确认提交作业：确定后发送作业答案
 */
final class HomeworkSubmitConfirmListener implements DialogInterface.OnClickListener {
    final DoHomeWorkActivity activity;

    HomeworkSubmitConfirmListener(DoHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DoHomeWorkActivity.submitHomework(activity);
    }
}
