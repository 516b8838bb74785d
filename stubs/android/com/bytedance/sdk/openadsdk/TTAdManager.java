package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for Pangle's TTAdManager: makes the ad loader. Only the members NorreTorWebActivity calls. */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** Nothing to ask for: the stand-in reads no phone state. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
