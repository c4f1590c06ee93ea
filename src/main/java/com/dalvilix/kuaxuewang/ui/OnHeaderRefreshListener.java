/*
 * Callback that receives the PullToRefreshView when a header refresh is signalled.
 */
package com.dalvilix.kuaxuewang.ui;

public interface OnHeaderRefreshListener {
    void onHeaderRefresh(PullToRefreshView view);
}
