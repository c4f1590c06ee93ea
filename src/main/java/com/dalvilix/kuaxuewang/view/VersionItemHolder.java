/*
 * Plain fields: fragment is fixed at construction, while layout and label stay null until the code
 * that inflates the row sets them.
 */
package com.dalvilix.kuaxuewang.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one row's layout and label in the version popup.
 */
final class VersionItemHolder {
    RelativeLayout layout;
    TextView      label;
    final DocumentListFragment fragment;

    VersionItemHolder(DocumentListFragment fragment) {
        this.fragment = fragment;
    }
}
