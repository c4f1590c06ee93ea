/*
 * Dialog click handler that passes its activity to the static DoZxJxceActivity.commitLater,
 * whichever button index arrives in which.
 */
package com.dalvilix.kuaxuewang.activities;

import android.content.DialogInterface;

/**
 * 确认稍后再做：确定后保存答题进度
 */
final class ZxJxceLaterConfirmListener implements DialogInterface.OnClickListener {
    final DoZxJxceActivity activity;

    ZxJxceLaterConfirmListener(DoZxJxceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DoZxJxceActivity.commitLater(activity);
    }
}
