/*
 * Shows a dialog asking the user to log in; the positive button opens the login screen and the
 * negative button only dismisses it.
 */
package com.example.leagues.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.example.leagues.login.LoginActivity;

/**
 * 未登录时的提示：去登录打开登录页
 */
public class ToolsUtil {

    public static void showLoginPopup(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage("您还没有登录，请先登录")
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without FLAG_ACTIVITY_NEW_TASK this start needs an activity context; an
                        // application context would throw.
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
