/*
 * Collects the fields of one noble order report in a string map and sends them as a single
 * analytics event. A caller starts from create(), chains the setters in any order, and ends with
 * send(). Numeric values are stored as their decimal strings, and a later call to the same setter
 * overwrites the earlier value.
 */
package report;

import android.content.Context;

import com.solrino.common.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the outcome of one noble order: which noble, open or renew, the order number, and where
 * and why it failed.
 */
public class NobleOrderReporter {

    /**
     * Each reporter has its own map, so fields never leak between orders. The initial capacity of
     * 8 is only a sizing hint, and the map grows if more keys are set.
     */
    private final Map<String, String> params = new HashMap<>(8);

    /**
     * Returns a new reporter on every call, with an empty map.
     */
    public static NobleOrderReporter create() {
        return new NobleOrderReporter();
    }

    public NobleOrderReporter setNobleId(long nobleId) {
        params.put("nobleId", String.valueOf(nobleId));
        return this;
    }

    public NobleOrderReporter setRoomId(long roomId) {
        params.put("roomId", String.valueOf(roomId));
        return this;
    }

    /** Open or renew. */
    public NobleOrderReporter setOrderType(int orderType) {
        params.put("orderType", String.valueOf(orderType));
        return this;
    }

    /** The page the order was placed from. */
    public NobleOrderReporter setFrom(String from) {
        // A null value leaves the key absent rather than mapping it to null, so the sent params
        // never contain null values.
        if (from != null) {
            params.put("from", from);
        }
        return this;
    }

    public NobleOrderReporter setPayType(int payType) {
        params.put("payType", String.valueOf(payType));
        return this;
    }

    public NobleOrderReporter setOrderNo(String orderNo) {
        if (orderNo != null) {
            params.put("orderNo", orderNo);
        }
        return this;
    }

    /**
     * The step and the code are always written. A null message skips failMsg, so a failMsg from an
     * earlier call stays in the map.
     */
    public NobleOrderReporter setFailInfo(int step, int code, String message) {
        params.put("failStep", String.valueOf(step));
        params.put("failCode", String.valueOf(code));
        if (message != null) {
            params.put("failMsg", message);
        }
        return this;
    }

    public NobleOrderReporter setResult(int result) {
        params.put("result", String.valueOf(result));
        return this;
    }

    /**
     * The map is not cleared afterwards, so calling send again posts the same fields again.
     */
    public void send(Context context) {
        Analytics.getInstance().buildEvent(context, "pay_amount", "noble_order")
                .setParams(params)
                .send();
    }
}
