/*
 * Has no behaviour of its own. Whoever creates it fills layout and label, and fragment is fixed at
 * construction.
 */
package com.dalvilix.kuaxuewang.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one row's layout and label in the grade popup.
 */
final class GradeItemHolder {
    RelativeLayout layout;//相对布局
    TextView label;//文本视图
    final DocumentListFragment fragment;

    GradeItemHolder(DocumentListFragment fragment) {
        this.fragment = fragment;
    }
}
