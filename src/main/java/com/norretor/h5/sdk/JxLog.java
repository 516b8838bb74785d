/*
 * Wraps android.util.Log so each level writes only while NorreTorSDK.isDebug() is true. Before
 * init, or with debug off in the config, every call is silent.
 */
package com.norretor.h5.sdk;

import android.util.Log;

public class JxLog {
    public static void i(String tag,String msg){
        if(NorreTorSDK.isDebug()){
            Log.i(tag,msg);
        }
    }

    public static void e(String tag,String msg){
        if(NorreTorSDK.isDebug()){
            Log.e(tag,msg);
        }
    }

    public static void w(String tag,String msg){
        if(NorreTorSDK.isDebug()){
            Log.w(tag,msg);
        }
    }

    public static void d(String tag,String msg){
        if(NorreTorSDK.isDebug()){
            Log.d(tag,msg);
        }
    }
}
