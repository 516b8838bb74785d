package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's TTAdSdk (com.bytedance.sdk.openadsdk): hands out the one ad manager, no init or network
 * needed. Only the members NorreTorWebActivity calls.
 */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
