/*
 * Switches an activity's status bar between a transparent overlay and the theme's normal bar by
 * changing decor view system UI flags, window flags and the status bar color.
 */
package com.example.leagues.user;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：内容延伸到透明的状态栏下面
 */
public class Screen {

    /**
     * @param isFullScreen true 开启（透明状态栏，布局占用状态栏空间），false 恢复普通状态栏
     */
    public void fullScreen(Activity activity, boolean isFullScreen) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        if (isFullScreen) {
            // 两个 flag 结合使用，让内容占用状态栏的空间
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The translucent flag would draw a tinted scrim over the bar, and setStatusBarColor
            // only takes effect when the window draws system bar backgrounds, so both flags change
            // before the color is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // 恢复普通状态栏，颜色取主题里的 statusBarColor
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            TypedValue value = new TypedValue();
            activity.getTheme().resolveAttribute(android.R.attr.statusBarColor, value, true);
            window.setStatusBarColor(value.data);
        }
    }
}
