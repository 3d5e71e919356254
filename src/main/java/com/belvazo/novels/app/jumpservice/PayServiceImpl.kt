/*
 * Implements PaymentService by routing a submitted order to a payment backend chosen by its method
 * code. PayManager handles the primary and secondary routes, each with a sandbox variant, and
 * ThirdPayManager handles the store's billing. Results reach the caller through its PayCallback.
 * attach gives ThirdPayManager a StorePayService for the activity, and payWithChannel forwards
 * straight to PayManager.
 */
package com.belvazo.novels.app.jumpservice

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.core.PaymentService
import app.core.PaymentTextHelper
import app.pay.StorePayService
import app.pay.ThirdPayManager
import com.solrino.data.adv.DataAdv
import com.solrino.data.common.DataOrder
import com.solrino.data.config.DataConfiguration
import com.solrino.data.gift.goods.DataGoods
import com.solrino.pay.PayCallback
import com.solrino.pay.PayManager
import com.solrino.person.helper.ConfigurationHelper

class PayServiceImpl : PaymentService {

    override fun setChannel(channel: String?) {}

    override fun getChannel(): String? {
        return null
    }

    override fun getOrderId(): String {
        // The returned string is built by PaymentTextHelper from this service rather than read
        // from any order.
        return PaymentTextHelper.buildPaymentTitle(this)
    }

    override fun openPayPage(context: Context?, params: Any?) {}

    override fun showPayPanel(activity: Activity?) {}

    override fun reportPayAd(adInfo: DataAdv?, type: Int, price: Int, orderId: String?) {}

    override fun queryOrders() {}

    override fun submitOrder(activity: Activity?, goods: DataGoods?, paymentInfo: DataOrder?, method: Int,
                             callback: PayCallback?, isSandbox: Boolean) {
        // paymentInfo must be non-null, because the !! throws before any method code is checked.
        val order = paymentInfo!!.payParams

        // Codes 1 and 17 take the primary route, 7 and 18 the secondary, and the store's codes 15
        // and 29 (MemberPayManager.resolvePayType) its billing, through ThirdPayManager. Any other
        // code does nothing, and the callback is never called.
        when {
            1 == method || 17 == method -> {
                if (isSandbox) {
                    // The sandbox primary route is given a null callback, so the caller's
                    // PayCallback receives nothing here.
                    PayManager.getInstance().payPrimarySandbox(activity, order, null)
                } else {
                    // Only the non-sandbox primary route catches exceptions; one thrown while
                    // starting is reported through onPayFailed with its message.
                    try {
                        PayManager.getInstance().payPrimary(activity, order) { payResult ->
                            callback?.onPayResult(payResult)
                        }
                    } catch (e: Exception) {
                        callback?.onPayFailed(e.message)
                    }
                }
            }
            7 == method || 18 == method -> {
                if (isSandbox) {
                    PayManager.getInstance().paySecondarySandbox(activity, order)
                } else {
                    PayManager.getInstance().paySecondary(activity, order) {
                        callback?.onPayResult(it)
                    }
                }
            }
            // A null activity skips the store billing without notifying the callback.
            15 == method || 29 == method -> activity?.let {
                ThirdPayManager.instance.startThirdPartyPay(it, goods, paymentInfo, method, callback, isSandbox)
            }
        }
    }

    override fun updatePayConfig(context: Context?, config: DataConfiguration?) {
        ConfigurationHelper.apply(context, config)
    }

    override fun payWithChannel(activity: Activity?, channel: Int, orderId: String?, callback: PayCallback?): Boolean {
        // Returns whatever PayManager reports for this channel and order.
        return PayManager.getInstance().pay(activity, channel, orderId, callback)
    }

    override fun onPaySuccess(channel: Int, orderId: String?, amount: Double) {}

    override fun handlePayResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    /** The page that starts payments hands the store's billing to ThirdPayManager, which queries goods through it. */
    override fun attach(activity: Activity?) {
        activity?.let { ThirdPayManager.instance.setPayService(it, StorePayService()) }
    }

    override fun release() {}
}
