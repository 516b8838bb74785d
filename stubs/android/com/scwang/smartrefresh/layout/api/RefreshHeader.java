package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x's RefreshHeader interface (com.scwang.smartrefresh): the type of a header. */
public interface RefreshHeader {
}
