// Stand-in for the Alipay SDK's PayTask: Alipay is not available here, so every payment answers unpaid (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
        com.alipay.sdk.f.b.a().a_17 = activity.getApplicationContext();
    }

    /** Blocks like the real call; shows the loading dialog while it works when asked to. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        com.alipay.sdk.h.a loading = new com.alipay.sdk.h.a(activity);
        if (showLoading) {
            loading.show();
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        if (showLoading) {
            loading.dismiss();
        }
        return result;
    }
}
