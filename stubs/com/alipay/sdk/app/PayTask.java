// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). There is no Alipay here: payV2 answers at once, as
// Alipay does when the user leaves the cashier without paying, with resultStatus "6001" (unpaid), unless a test's
// own call to setPaidForTest(true) asked for a paid answer (resultStatus "9000"). A paid answer is first told to the
// merchant's server, as Alipay's asynchronous notice does: out_trade_no posted to the order's notify_url.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PayTask {

    private static volatile boolean paidForTest = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Tests only: makes the following payV2 answers paid (true) or unpaid (false, the default). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public String getVersion() {
        return "15.5.7";
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            HttpUrl order = HttpUrl.get("http://order/?" + orderInfo);
            if (order.queryParameter("notify_url") != null) {
                try {
                    new OkHttpClient().newCall(new Request.Builder().url(order.queryParameter("notify_url"))
                            .post(new FormBody.Builder().add("out_trade_no", order.queryParameter("out_trade_no")).build()).build()).execute().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
