package com.dalvilix.kuaxuewang.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one row's layout and label for the owning fragment.
 */
final class RelativeTextHolderC {
    RelativeLayout layout;//相对布局
    TextView label;//文本视图
    final DocumentListFragment fragment;

    RelativeTextHolderC(DocumentListFragment fragment) {
        this.fragment = fragment;
    }
}
