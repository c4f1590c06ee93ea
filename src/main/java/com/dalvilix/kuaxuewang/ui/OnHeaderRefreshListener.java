package com.dalvilix.kuaxuewang.ui;

/**
 * Receives the PullToRefreshView that raised the header refresh.
 */
public abstract interface OnHeaderRefreshListener {
    public abstract void onHeaderRefresh(PullToRefreshView view);
}
