/*
 * Shows the given text as a short Android toast in the given context; it keeps no state.
 */
package com.norretor.h5.sdk;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class JKToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
