// Stand-in for Alipay's PayTask: no Alipay app, network or payment. payV2 answers at once as if
// the user had cancelled (resultStatus "6001"). A test may set nextResultStatus (e.g. "9000") to
// have the next payV2 answer that status instead; it is reset after that one use.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static volatile String nextResultStatus;

    /**
     * The activity is ignored; the SDK uses it to open the Alipay payment screen.
     */
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus != null ? nextResultStatus : "6001";
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "6001".equals(status) ? "用户中途取消" : "");
        return result;
    }
}
