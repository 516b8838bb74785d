/*
 * Static entry point that holds one shared NorreTorConfig. init stores it and any later call
 * replaces it. startNorreTorMall opens the web activity only after init, and isDebug reports false
 * until then.
 */
package com.norretor.h5.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * SDK入口
 */
public class NorreTorSDK {
    private static NorreTorConfig mConfig;

    public static NorreTorConfig getConfig() {
        return mConfig;
    }

    /**
     * SDK初始化
     *
     * @param config
     */
    public static void init(NorreTorConfig config) {
        mConfig = config;
    }

    /**
     * 打开商城
     *
     * @param context
     */
    public static void startNorreTorMall(Context context) {
        if (context == null)
            return;

        // Without init the mall is not opened and only an error is logged.
        if (mConfig == null) {
            Log.e("NorreTorSDK", "未初始化");
            return;
        }

        Intent intent = new Intent(context, NorreTorWebActivity.class);
        context.startActivity(intent);
    }

    public static boolean isDebug() {
        if (mConfig != null) {
            return mConfig.isDebug();
        }
        return false;
    }

    public static String getSDKVersion() {
        return "2.4.2.2";
    }

}
