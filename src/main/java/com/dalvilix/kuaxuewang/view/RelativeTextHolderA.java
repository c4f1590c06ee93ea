package com.dalvilix.kuaxuewang.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one row's layout and label for the owning fragment.
 */
final class RelativeTextHolderA {
    RelativeLayout layout;
    TextView      label;
    final DocumentListFragment fragment;

    RelativeTextHolderA(DocumentListFragment fragment) {
        this.fragment = fragment;
    }
}
