/*
 * Adapts the TT download listener so a subclass gets onAppInstalled at most once per listener
 * instance, however often onInstalled fires.
 */
package com.norretor.h5.sdk;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public abstract class NorreTorTTAppDownloadListener implements TTAppDownloadListener {

    private boolean bCalledInstalled = false;

    @Override
    public void onInstalled(String s, String s1) {
        if (!bCalledInstalled) {
            onAppInstalled(s, s1);
        }
        bCalledInstalled = true;
    }

    public abstract void onAppInstalled(String s, String s1);

}
