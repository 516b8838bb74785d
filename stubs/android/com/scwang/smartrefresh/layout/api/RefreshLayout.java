package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (com.scwang.smartrefresh): the member the app calls. */
public interface RefreshLayout {
    /** ends the refresh after the delay in milliseconds */
    void finishRefresh(int delayed);
}
