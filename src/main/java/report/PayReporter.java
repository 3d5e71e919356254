package report;

import android.content.Context;

import com.solrino.common.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

import tracker.PayTracker;

/**
 * Reports the outcome of one recharge payment: the goods, the order, the result and, for a
 * failure, where and why. Each report starts from getInstance() and sends what was set since the
 * last one.
 */
public class PayReporter {

    private static final PayReporter INSTANCE = new PayReporter();

    private final Map<String, String> params = new HashMap<>(8);

    private PayReporter() {
    }

    public static PayReporter getInstance() {
        return INSTANCE;
    }

    /** The entry sub-scene of the pay flow in progress, as the page that led there set it. */
    public String getSubScene() {
        return PayTracker.getInstance().getSubScene();
    }

    public PayReporter setGoodsId(long goodsId) {
        params.put("goodsId", String.valueOf(goodsId));
        return this;
    }

    public PayReporter setOrderNo(String orderNo) {
        if (orderNo != null) {
            params.put("orderNo", orderNo);
        }
        return this;
    }

    public PayReporter setResult(int result) {
        params.put("result", String.valueOf(result));
        return this;
    }

    public PayReporter setFailInfo(int step, int code, String message) {
        params.put("failStep", String.valueOf(step));
        params.put("failCode", String.valueOf(code));
        if (message != null) {
            params.put("failMsg", message);
        }
        return this;
    }

    public PayReporter setPayType(int payType) {
        params.put("payType", String.valueOf(payType));
        return this;
    }

    public PayReporter setScene(int scene) {
        params.put("scene", String.valueOf(scene));
        return this;
    }

    public PayReporter setExtras(Map<String, String> extras) {
        if (extras != null) {
            params.putAll(extras);
        }
        return this;
    }

    public void report(Context context, String eventType) {
        Map<String, String> sent = new HashMap<>(params);
        params.clear();
        Analytics.getInstance().buildEvent(context, "pay_amount", "recharge_pay_result")
                .setEventType(eventType)
                .setParams(sent)
                .send();
    }
}
