/*
 * Debounces taps across the whole process with one shared timestamp, synchronized so concurrent
 * callers see a consistent value.
 */
package com.example.leagues.user;

/**
 * 防止快速重复点击
 */
public class ClickHelper {

    // 两次点击的最小间隔（毫秒）
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * @return true 表示距上次有效点击不足 MIN_INTERVAL，本次点击应忽略
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        // A negative interval, such as after the system clock is set back, is accepted as a new
        // click.
        if (interval >= 0 && interval < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
