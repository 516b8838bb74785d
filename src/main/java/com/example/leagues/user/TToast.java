/*
 * Shows a short-duration toast with the given text through the supplied context.
 */
package com.example.leagues.user;

import android.content.Context;
import android.widget.Toast;

/**
 * 简单的 Toast 提示
 */
public class TToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
