package order;

import android.content.Context;

import com.solrino.common.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The shared state of the order a recharge page is placing: the goods price and source code it
 * was opened for (-1 and none until a page sets them), and the scene, page, goods and result that
 * its order reports carry. The values stay for every report until reset.
 */
public class OrderTracker {

    private static final OrderTracker INSTANCE = new OrderTracker();

    private long goodsPrice = -1;
    private String sourceCode;
    private final Map<String, String> params = new HashMap<>(8);

    private OrderTracker() {
    }

    public static OrderTracker getInstance() {
        return INSTANCE;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public OrderTracker setGoodsId(long goodsId) {
        params.put("goodsId", String.valueOf(goodsId));
        return this;
    }

    public OrderTracker setType(int type) {
        params.put("type", String.valueOf(type));
        return this;
    }

    public OrderTracker setResult(int result, int code, String message) {
        params.put("result", String.valueOf(result));
        params.put("failCode", String.valueOf(code));
        if (message != null) {
            params.put("failMsg", message);
        }
        return this;
    }

    public OrderTracker setScene(int scene) {
        params.put("scene", String.valueOf(scene));
        return this;
    }

    public OrderTracker setPage(String page) {
        params.put("page", page);
        return this;
    }

    public void report(Context context, String eventType) {
        Analytics.getInstance().buildEvent(context, "pay_amount", "recharge_order")
                .setEventType(eventType)
                .setParams(new HashMap<>(params))
                .send();
    }

    public void reset() {
        goodsPrice = -1;
        sourceCode = null;
        params.clear();
    }
}
