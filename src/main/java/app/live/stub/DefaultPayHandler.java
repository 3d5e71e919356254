/*
 * Implements PaymentService with no payment backend and no fields, so orders, channels,
 * configuration and ad reports are all discarded. setChannel stores nothing, so getChannel stays
 * null; payWithChannel and handlePayResult both answer false, telling a caller that no payment was
 * made and no result was handled. A PayCallback passed to submitOrder or payWithChannel is never
 * invoked here.
 */
package app.live.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solrino.data.adv.DataAdv;
import com.solrino.data.common.DataOrder;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.pay.PayCallback;

import app.core.PaymentService;
import app.core.PaymentTextHelper;
import org.jetbrains.annotations.Nullable;
public final class DefaultPayHandler implements PaymentService {

    @Override
    public void setChannel(@Nullable String orderId) {
    }

    @Nullable
    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public void submitOrder(@Nullable Activity code, @Nullable DataGoods msg, @Nullable DataOrder amount, int user, @Nullable PayCallback orderType, boolean pageSize) {
    }

    @Override
    public void release() {
    }

    @Override
    public void openPayPage(@Nullable Context config, @Nullable Object action) {
    }

    @Override
    public String getOrderId() {
        // Returns whatever PaymentTextHelper.buildPaymentTitle builds from this handler; no order
        // id is stored, so a submitOrder call does not change the result.
        return PaymentTextHelper.buildPaymentTitle(this);
    }

    @Override
    public void updatePayConfig(@Nullable Context config, @Nullable DataConfiguration balance) {
    }

    @Override
    public void reportPayAd(@Nullable DataAdv ad, int payType, int advUniqueId, @Nullable String position) {
    }

    @Override
    public void showPayPanel(@Nullable Activity refer) {
    }

    @Override
    public boolean payWithChannel(@Nullable Activity configuration, int resultCode, @Nullable String orderId, @Nullable PayCallback activity) {
        return false;
    }

    @Override
    public void onPaySuccess(int uid, @Nullable String code, double giftId) {
    }

    @Override
    public void queryOrders() {
    }

    @Override
    public boolean handlePayResult(int code, int requestCode, @Nullable Intent result) {
        return false;
    }
}
