package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (billing). No payment is made: every order answers unpaid (resultStatus
 * 6001, cancelled). Only a test's own call of {@link #setPaidForTest} makes it answer paid (9000).
 */
public class PayTask {
    private static volatile boolean paidForTest;
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** for tests only: the next payments answer paid (true) or unpaid (false, the default) */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** pays the order (the server's order string); called off the main thread, as the SDK requires */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        // Shows no checkout, unlike the real SDK, which waits on the user.
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
