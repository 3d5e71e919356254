/*
 * Receives the payment outcome for one created order and forwards it to the presenter held by its
 * CreateOrderCallback. After any result, it saves the chosen pay type as the preferred channel
 * when an activity is present. On failure it reports fail code 6 with the given message.
 */
package com.solrino.person.recharge;

import com.solrino.data.common.DataOrder;
import com.solrino.pay.PayCallback;
import com.solrino.pay.PayResult;
import com.solrino.person.utils.PersonalPrefs;

class PayResultListener implements PayCallback {
    final CreateOrderCallback callback;
    final DataOrder order;

    PayResultListener(CreateOrderCallback callback, DataOrder order) {
        this.callback = callback;
        this.order = order;
    }

    /**
     * 支付结果回调.
     *
     * @param payResult 封装的支付结果
     */
    @Override
    public void onPayResult(PayResult payResult) {
        callback.presenter.dispatchPayResult(order, payResult);
        //持久化支付方式
        if (callback.activity != null) {
            // Skipped when there is no activity, because the preference write needs it as the
            // context.
            PersonalPrefs.put(callback.activity, "sp_red_bean_pay_channel", callback.payType);
        }
    }

    /**
     * 支付失败.
     *
     * @param msg 提示信息
     */
    @Override
    public void onPayFailed(String msg) {
        callback.presenter.onCreateOrderFailed();
        callback.presenter.reportPayResult(order.getOrderNo(), 2, 6, msg);
    }
}
