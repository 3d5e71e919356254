/*
 * Each setter writes string values into one map under fixed keys and returns the builder for
 * chaining. report then sends that map as a member_order_result event in the pay_amount category.
 * A key written later wins, so extra or URL params applied after setGoodsId can replace goodsId or
 * any other key.
 */
package paylog;

import android.content.Context;

import com.solrino.common.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the result of one membership order: goods, order type and number, pay channel, result
 * and, on failure, where and why it failed.
 */
public class PayReportBuilder {

    /**
     * One map shared by every setter; report passes it to setParams without copying it first.
     */
    private final Map<String, String> params = new HashMap<>(12);

    public static PayReportBuilder create() {
        return new PayReportBuilder();
    }

    public PayReportBuilder setGoodsId(long goodsId) {
        params.put("goodsId", String.valueOf(goodsId));
        return this;
    }

    public PayReportBuilder setOrderType(int orderType) {
        params.put("orderType", String.valueOf(orderType));
        return this;
    }

    /**
     * A null order number leaves any earlier orderNo in place instead of removing it.
     */
    public PayReportBuilder setOrderNo(String orderNo) {
        if (orderNo != null) {
            params.put("orderNo", orderNo);
        }
        return this;
    }

    public PayReportBuilder setPayChannel(int payChannel) {
        params.put("payChannel", String.valueOf(payChannel));
        return this;
    }

    public PayReportBuilder setPayResult(int payResult) {
        params.put("payResult", String.valueOf(payResult));
        return this;
    }

    /**
     * errorType and errorCode are always written, and errorMsg only when it is non-null. For
     * example, setError(1, 500, null) gives errorType=1 and errorCode=500 with no errorMsg.
     */
    public PayReportBuilder setError(int errorType, int errorCode, String errorMsg) {
        params.put("errorType", String.valueOf(errorType));
        params.put("errorCode", String.valueOf(errorCode));
        if (errorMsg != null) {
            params.put("errorMsg", errorMsg);
        }
        return this;
    }

    public PayReportBuilder setSource(String source) {
        // Unlike orderNo, a null source is stored as a null value, which HashMap allows.
        params.put("source", source);
        return this;
    }

    /**
     * Entries are copied in and overwrite any key already set. A null map changes nothing.
     */
    public PayReportBuilder setExtraParams(Map<String, String> extraParams) {
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        return this;
    }

    public PayReportBuilder setUrlParams(Map<String, String> urlParams) {
        if (urlParams != null) {
            params.putAll(urlParams);
        }
        return this;
    }

    public void report(Context context) {
        Analytics.getInstance().buildEvent(context, "pay_amount", "member_order_result")
                .setParams(params)
                .send();
    }
}
