package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** Stand-in for SmartRefreshLayout 1.x's WaterDropHeader (a header view); the stand-in layout shows its own spinner. */
public class WaterDropHeader extends View implements RefreshHeader {
    public WaterDropHeader(Context context) {
        super(context);
    }
}
