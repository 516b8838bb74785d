package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface: what a refresh listener can call back. */
public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed);
}
