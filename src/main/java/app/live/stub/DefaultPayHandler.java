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
import oj.e_2;

/**
 * PaymentService that takes no payments: orders and results are ignored and getChannel returns
 * null.
 */
public final class DefaultPayHandler implements PaymentService {

    @Override
    public void setChannel(@e_2 String orderId) {
    }

    @e_2
    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public void submitOrder(@e_2 Activity code, @e_2 DataGoods msg, @e_2 DataOrder amount, int user, @e_2 PayCallback orderType, boolean pageSize) {
    }

    @Override
    public void release() {
    }

    @Override
    public void openPayPage(@e_2 Context config, @e_2 Object action) {
    }

    @Override
    public String getOrderId() {
        // Not a stored order id; the value comes from PaymentTextHelper.buildPaymentTitle given
        // this handler.
        return PaymentTextHelper.buildPaymentTitle(this);
    }

    @Override
    public void updatePayConfig(@e_2 Context config, @e_2 DataConfiguration balance) {
    }

    @Override
    public void reportPayAd(@e_2 DataAdv ad, int payType, int advUniqueId, @e_2 String position) {
    }

    @Override
    public void showPayPanel(@e_2 Activity refer) {
    }

    @Override
    public boolean payWithChannel(@e_2 Activity configuration, int resultCode, @e_2 String orderId, @e_2 PayCallback activity) {
        // False for every channel, and the PayCallback is never invoked.
        return false;
    }

    @Override
    public void onPaySuccess(int uid, @e_2 String code, double giftId) {
    }

    @Override
    public void queryOrders() {
    }

    @Override
    public boolean handlePayResult(int code, int requestCode, @e_2 Intent result) {
        // False, so no result is treated as a handled payment.
        return false;
    }
}
