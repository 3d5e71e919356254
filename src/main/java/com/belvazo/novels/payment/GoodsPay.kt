package com.belvazo.novels.payment

import android.app.Activity
import app.core.ServiceLocator
import app.person.api.ApiServiceHolder
import com.belvazo.novels.R
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.data.gift.goods.DataGoods
import com.solrino.pay.PayCallback
import com.solrino.pay.PayResult
import com.solrino.response.ResponseOrder

/**
 * The member and recharge pages' purchase: creates the order for the goods on the backend, then
 * hands it to the pay service for the chosen channel. onPaid runs only when the payment succeeds.
 */
object GoodsPay {

    @JvmStatic
    fun pay(activity: Activity?, page: String?, orderType: Int, goods: DataGoods?, payChannel: Int?,
            novelId: Long?, chapterId: Long?, onPaid: () -> Unit) {
        if (activity == null || goods == null || payChannel == null) return
        ApiServiceHolder.getInstance().createOrder(orderType, goods.id, payChannel, null, null, novelId, chapterId, page,
            object : BaseResponseObserver<ResponseOrder>() {
                override fun onSuccess(response: ResponseOrder?) {
                    val order = response?.data
                    if (order == null) {
                        ToastUtils.showResToast(R.string.create_order_fail)
                        return
                    }
                    ServiceLocator.getInstance().personService.submitOrder(activity, goods, order, payChannel,
                        object : PayCallback {
                            override fun onPayResult(result: PayResult?) {
                                if (result?.status == PayResult.Status.SUCCESS) onPaid()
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
