package com.scwang.smartrefresh.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** Stand-in for SmartRefreshLayout 1.x's WaterDropHeader (com.scwang.smartrefresh): a header with no look of its own. */
public class WaterDropHeader implements RefreshHeader {

    public WaterDropHeader(Context context) {
    }
}
