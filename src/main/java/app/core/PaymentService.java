/*
 * Declares the payment flow: order ids and queries, the pay panel, per-channel payment, order
 * submission, and pay configuration. These are left to an implementation. attach ties the flow to
 * a page and release unties it. The widget record defaults read and write one shared preference
 * key through SpUtils, using the application context from AppContextHolder.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solrino.data.adv.DataAdv;
import com.solrino.data.common.DataOrder;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.pay.PayCallback;
import com.solrino.base.utils.SpUtils;

import app.shared.AppContextHolder;

/**
 * 支付接口
 */
public interface PaymentService {
    String getOrderId();

    void queryOrders();

    void showPayPanel(Activity activity);

    void onPaySuccess(int requestCode, String orderId, double totalPrice);

    boolean payWithChannel(Activity dataOrder, int dataCard, String channel, PayCallback reqParameters);

    /**
     * Takes the requestCode, resultCode and Intent triple that Activity.onActivityResult delivers.
     */
    boolean handlePayResult(int requestCode, int resultCode, Intent data);

    void submitOrder(Activity activity, DataGoods goods, DataOrder order, int quantity, PayCallback callback, boolean isQuickPay);

    String getChannel();

    void setChannel(String channel);

    void updatePayConfig(Context ctx, DataConfiguration config);

    void openPayPage(Context ctx, Object shopLive);

    void release();

    /** Ties the pay flow to the page that starts payments; release() unties it. */
    default void attach(Activity activity) {
    }

    void reportPayAd(DataAdv dataAdv, int skinId, int eventType, String reportArg);

    /** The stored record of who closed the virtual boyfriend widget on which day, "" if none. */
    default String getWidgetJson() {
        // Returns "" when nothing has been stored. saveWidgetJson writes the same key, so a change
        // to the key must be made in both methods.
        return SpUtils.get(AppContextHolder.getInstance().getContext(), "virtual_widget_close", "");
    }

    default void saveWidgetJson(String json) {
        SpUtils.put(AppContextHolder.getInstance().getContext(), "virtual_widget_close", json);
    }
}
