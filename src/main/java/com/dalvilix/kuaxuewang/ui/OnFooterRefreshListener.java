/*
 * Callback that receives the PullToRefreshView when a footer refresh is signalled.
 */
package com.dalvilix.kuaxuewang.ui;

public interface OnFooterRefreshListener {
    void onFooterRefresh(PullToRefreshView view);
}
