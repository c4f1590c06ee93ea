package com.dalvilix.kuaxuewang.view;

import android.os.Handler;
import android.os.Message;

/**
 * Handles only what == 1, which dismisses waitDialog. showWaitDialog must have created the dialog
 * before that message arrives.
 */
final class DialogDismissHandler extends Handler {
    private final PracticeFragment2 owner;

    DialogDismissHandler(PracticeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                owner.waitDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
