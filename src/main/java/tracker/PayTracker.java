package tracker;

import android.content.Context;

import com.solrino.common.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付埋点状态：进入支付流程前的入口子场景，支付页读取后随订单上报
 * The pay page that is open also keeps here, while it is active, the pay type and channel chosen,
 * whether WeChat pay is hidden for the selected goods and the parameters its order events carry.
 */
public class PayTracker {

    private static final PayTracker INSTANCE = new PayTracker();

    private String subScene;
    private boolean active;
    private int mode;
    private int payType;
    private int payChannel;
    private boolean hideWxPay;
    private Map<String, String> commonParams;
    private Map<String, Object> orderParams;
    private Map<String, Object> reportParams;

    private PayTracker() {
    }

    public static PayTracker getInstance() {
        return INSTANCE;
    }

    public String getSubScene() {
        return subScene;
    }

    public void setSubScene(String subScene) {
        this.subScene = subScene;
    }

    public boolean isActive() {
        return active;
    }

    public PayTracker setActive(boolean active) {
        this.active = active;
        return this;
    }

    public PayTracker setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Reports that the pay page opened, with its entry sub-scene; nothing is sent while inactive.
     */
    public void start(Context context) {
        if (!active) {
            return;
        }
        Map<String, String> params = new HashMap<>(2);
        params.put("mode", String.valueOf(mode));
        if (subScene != null) {
            params.put("subScene", subScene);
        }
        Analytics.getInstance().buildEvent(context, "pay_amount", "pay_page_show")
                .setParams(params)
                .send();
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public boolean isHideWxPay() {
        return hideWxPay;
    }

    public void setHideWxPay(boolean hideWxPay) {
        this.hideWxPay = hideWxPay;
    }

    public Map<String, String> getCommonParams() {
        return commonParams;
    }

    public void setCommonParams(Map<String, String> commonParams) {
        this.commonParams = commonParams;
    }

    public Map<String, Object> getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(Map<String, Object> orderParams) {
        this.orderParams = orderParams;
    }

    public Map<String, Object> getReportParams() {
        return reportParams;
    }

    public void setReportParams(Map<String, Object> reportParams) {
        this.reportParams = reportParams;
    }

    /**
     * Adds the chosen pay type and channel and the WeChat flag to an event's parameters.
     */
    public void fillParams(Map<String, String> params) {
        params.put("payType", String.valueOf(payType));
        params.put("payChannel", String.valueOf(payChannel));
        params.put("hideWxPay", hideWxPay ? "1" : "0");
    }

    /**
     * Forgets what one purchase attempt set, before the next one; the sub-scene stays.
     */
    public void reset() {
        payType = 0;
        payChannel = 0;
        hideWxPay = false;
        commonParams = null;
        orderParams = null;
        reportParams = null;
    }

    /**
     * Forgets everything, the sub-scene too, when the pay page closes.
     */
    public void clear() {
        reset();
        subScene = null;
        mode = 0;
    }
}
