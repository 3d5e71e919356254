package com.solrino.pay;

/**
 * Hears how one payment ended: its result, or a failure before the pay channel answered.
 */
public interface PayCallback {

    void onPayResult(PayResult result);

    void onPayFailed(String msg);
}
