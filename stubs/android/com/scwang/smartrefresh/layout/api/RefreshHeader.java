package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x's RefreshHeader: the type of a pull-to-refresh header. */
public interface RefreshHeader {
}
