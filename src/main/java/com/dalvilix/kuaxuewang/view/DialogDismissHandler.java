package com.dalvilix.kuaxuewang.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handles what == 1, which dismisses waitDialog, and what == 2 (a failed download), which also
 * shows a toast. showWaitDialog must have created the dialog before either message arrives.
 */
final class DialogDismissHandler extends Handler {
    private final DocumentListFragment owner;

    DialogDismissHandler(DocumentListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                owner.waitDialog.dismiss();
                break;
            case 2:
                owner.waitDialog.dismiss();
                Toast.makeText(owner.activityContext, "文件下载失败！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
