/*
 * Sends purchase and auto-subscribe requests for the subscription screen and passes the results to
 * the attached view. createOrder shows loading, then on reply dismisses it, hands a successful
 * order to the view, and reports the outcome through reportPayResult as "1" or "0".
 * setAutoSubscribe sends 2 for on and 1 for off, and tells the view only when the server reports
 * success. Every callback first checks isViewModelEmpty, so nothing runs against a detached view.
 * bookId and sourceType go into every report.
 */
package com.solrino.read.subscribe.pay

import app.api.CommentApi
import app.api2.ApiClient
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.ResponseNoData
import com.solrino.data.common.DataOrder
import com.solrino.read.analysis.ReaderParamKeys
import com.solrino.read.subscribe.SubscribeTracker
import com.solrino.response.ResponseOrder
import report.OrderReporter

/**
 * Creates subscription orders and sets auto-subscribe. Order outcomes are reported through
 * SubscribeTracker and OrderReporter.
 */
class SubscribePayPresenter : BaseMvpLifecycle<PaySubscribeView>() {

    /**
     * Set this before calling any request method, or 0 is reported.
     */
    var bookId: Long = 0L
    var sourceType: Int = 0

    /**
     * The fixed 149 here matches the order type given to OrderReporter in reportPayResult.
     */
    fun createOrder(consumeId: Long, productId: Int, subscribeId: Int?) {
        viewModel?.showDefaultLoading()
        CommentApi.getInstance().createOrder(
            viewModel?.getTrackingPageName(), 149, consumeId, null,
            productId, subscribeId, object : BaseResponseObserver<ResponseOrder>() {
                override fun onErrorResult(error: Throwable) {
                    // If the view has already detached, the failure is not reported at all.
                    if (isViewModelEmpty()) return
                    reportPayResult(consumeId, "0")
                    viewModel?.dismissLoading()
                }

                override fun onSuccess(response: ResponseOrder?) {
                    if (isViewModelEmpty()) return
                    viewModel?.dismissLoading()
                    // A reply that is not a success still counts as a failed payment "0", and
                    // whatever data it carried is passed along.
                    if (response?.isSuccess == true) {
                        viewModel?.onOrderLoaded(response.data)
                        reportPayResult(consumeId, "1", response.data)
                    } else {
                        reportPayResult(consumeId, "0", response?.data)
                    }
                }
            }
        )
    }

    /**
     * 设置自动订阅
     */
    fun setAutoSubscribe(indexId: Long?, isAuto: Boolean) {
        // Maps the switch to the value sent: on gives 2, off gives 1. The same value goes to
        // onPriceSelected and to the tracker.
        val price = if (isAuto) 2 else 1
        ApiClient.updateReadChapter(viewModel.getTrackingPageName(), indexId, price,
            object : BaseResponseObserver<ResponseNoData>() {
                override fun onErrorResult(error: Throwable) {
                }

                override fun onSuccess(data: ResponseNoData?) {
                    if (isViewModelEmpty()) return
                    if (data?.isSuccess == true) {
                        viewModel?.onPriceSelected(price)
                        SubscribeTracker.INSTANCE.trackAutoSubscribe(
                            getAttachedContext(), indexId.toString(), price.toString(), bookId)
                    }
                }
            })
    }

    /**
     * Each result is recorded twice: once by SubscribeTracker, with consumeId as text and a fixed
     * "1", and once by OrderReporter.
     */
    fun reportPayResult(consumeId: Long, payResultStatus: String, orderData: DataOrder? = null) {

        SubscribeTracker.INSTANCE.trackConsumeResult(getAttachedContext(), consumeId.toString(),
            "1", payResultStatus, bookId)

        // Only "1" maps to status 1. Any other string, including "0", maps to 2.
        val status = if ("1" == payResultStatus) 1 else 2
        val params = HashMap<String, String>(16)
        params.put(ReaderParamKeys.getSourcePage(), SubscribeTracker.INSTANCE.getPageSource(bookId))

        // orderNo is null when no order data arrived, such as on a network error.
        OrderReporter.getInstance().setOrderType(149)
            .setOrderNo(orderData?.orderNo) // 订单ID
            .setResultType(status) // 订单支付状态
            .report(params, getAttachedContext(), consumeId, sourceType, payResultStatus)
    }
}
