package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (billing). There is no Alipay here, so every payment answers unpaid: a
 * "6001" resultStatus (the user left the payment). No key, setting or date makes it pay.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** the payment's result for the order string; always unpaid */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
