/*
 * Holds a Context reference with no accessors, so nothing in this class reads the stored value.
 */
package com.dalvilix.kuaxuewang.ui;

import android.content.Context;

/**
 * Keeps the context of the screen that made it. The context is only stored, so a null one is
 * accepted.
 */
public class ContextHelper {
    private Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }
}
