package com.dalvilix.kuaxuewang.ui;

/**
 * Receives the PullToRefreshView that raised the footer refresh.
 */
public abstract interface OnFooterRefreshListener {
    public abstract void onFooterRefresh(PullToRefreshView view);
}
