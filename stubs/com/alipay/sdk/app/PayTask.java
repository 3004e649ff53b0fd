package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (payment needs Alipay's cashier and servers, which can't be
 * had here). Billing stand-ins answer unpaid: payV2 returns at once with resultStatus "4000" (order
 * payment failed), never "9000", the order info untouched and nothing charged.
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Returns a mutable map with resultStatus, result and memo, as the real SDK does. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Log.i("PayTask", "payV2 (stand-in: no Alipay here, unpaid) " + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝不可用，订单未支付");
        return result;
    }
}
