package com.dalvilix.kuaxuewang.dialog;

import android.content.DialogInterface;

/**
 * 线程停止监听
 */
final class ThreadStopListener implements DialogInterface.OnCancelListener {

    private final Thread thread;

    /**
     * 构造函数
     *
     * @param thread 线程
     */
    ThreadStopListener(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancelling the dialog interrupts the worker. Anything thrown is only printed, so
        // onCancel never passes it on.
        try {
            thread.interrupt();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
