/*
 * Forwards third-party payment calls to one IPayService held by a lazily created singleton. Until
 * setPayService receives a non-null service, each forwarding method does nothing and isPayResult
 * returns false. setPayService stores the service, has it show its pay page, then asks it for
 * pending orders.
 */
package app.pay

import android.app.Activity
import android.net.Uri
import com.solrino.data.common.DataOrder
import com.solrino.data.gift.goods.DataGoods
import com.solrino.pay.PayCallback
import com.solrino.sharedbox.route.pay.IPayService
import log.Logger2
import goods.GoodsListCallback

/**
 * 三方支付管理，调用转发给已设置的 [IPayService]
 */
class ThirdPayManager private constructor() {

    /**
     * Stays null until setPayService gets a non-null service. A later null argument there leaves
     * the earlier service in place.
     */
    private var payService: IPayService? = null

    fun startThirdPartyPay(
        activity: Activity,
        goods: DataGoods?,
        data: DataOrder,
        payChannels: Int,
        callback: PayCallback?,
        isOrderFromOldClientBilling: Boolean
    ) {
        Logger2.log(TAG, "arousingThirdPartyPayment() payChannel = $payChannels, isRenewal = $isOrderFromOldClientBilling")
        payService?.payOrder(activity, goods, data, payChannels, callback, isOrderFromOldClientBilling)
    }

    fun resumePayment() {
        payService?.queryPendingOrders()
    }

    fun queryPayProducts(goodsTagList: List<DataGoods>?, goodsListCallback: GoodsListCallback?) {
        payService?.loadGoods(goodsTagList, goodsListCallback)
    }

    fun isPayResult(
        activity: Activity?, payChannel: Int, deepLink: String?, payCallback: PayCallback?
    ): Boolean {
        // With no service set, this returns false without calling anything.
        return payService?.tryPay(activity, payChannel, deepLink, payCallback) ?: false
    }

    fun handleDeepLink(uri: Uri) {
        payService?.handleCallbackUri(uri)
    }

    fun setPayService(activity: Activity, payService: IPayService?) {
        if (payService == null) {
            Logger2.log(TAG, "not set third payUtils!")
            return
        }
        this.payService = payService
        payService.showPayPage(activity)
        this.payService?.queryPendingOrders()
    }

    fun release() {
        payService?.release()
    }

    companion object {
        private val TAG = "ThirdPayManager"

        /**
         * Created on first access under a lock, so every caller shares one manager and its
         * service.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ThirdPayManager() }
    }
}
