package com.belvazo.novels.payment

import android.app.Activity
import app.core.ServiceLocator
import app.person.api.ApiServiceHolder
import com.belvazo.novels.R
import com.belvazo.novels.payment.network.PaymentApi
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.ApiCall
import com.solrino.base.network.BaseResponse
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.network.HttpClientManager
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.data.gift.goods.DataGoods
import com.solrino.pay.PayCallback
import com.solrino.pay.PayResult
import com.solrino.response.ResponseOrder
import retrofit2.Call

/**
 * The member and recharge pages' presenter. It loads the page's configuration (goods, reminders,
 * benefits) through configCall, and buys the chosen goods: the order is created on the backend,
 * then handed to the pay service for the chosen channel. The page hears onPaySuccess only when
 * the payment succeeds.
 */
class PaymentPresenter<D>(private val configCall: (PaymentApi, String?) -> Call<BaseResponse<D>>) :
    BaseMvpLifecycle<IPaymentUI<D>>() {

    fun requestConfig() {
        val api = HttpClientManager.createSecondaryService(PaymentApi::class.java)
        ApiCall(configCall(api, viewModel?.trackingPageName), object : BaseResponseObserver<BaseResponse<D>>() {
            override fun onSuccess(response: BaseResponse<D>?) {
                if (isViewModelNotEmpty) viewModel?.onConfigUpdate(response?.data)
            }

            override fun onErrorResult(throwable: Throwable) {}
        }).call()
    }

    fun pay(goods: DataGoods?, orderType: Int, payChannel: Int?, novelId: Long?, chapterId: Long?) {
        val activity = attachedContext as? Activity
        if (activity == null || goods == null || payChannel == null) return
        ApiServiceHolder.getInstance().createOrder(orderType, goods.id, payChannel, null, null, novelId, chapterId,
            viewModel?.trackingPageName, object : BaseResponseObserver<ResponseOrder>() {
                override fun onSuccess(response: ResponseOrder?) {
                    val order = response?.data
                    if (order == null) {
                        ToastUtils.showResToast(R.string.create_order_fail)
                        return
                    }
                    ServiceLocator.getInstance().personService.submitOrder(activity, goods, order, payChannel,
                        object : PayCallback {
                            override fun onPayResult(result: PayResult?) {
                                if (result?.status == PayResult.Status.SUCCESS && isViewModelNotEmpty) {
                                    viewModel?.onPaySuccess()
                                }
                            }

                            override fun onPayFailed(msg: String?) {
                                ToastUtils.showResToast(R.string.pay_fail)
                            }
                        }, false)
                }

                override fun onErrorResult(throwable: Throwable) {}
            })
    }
}
