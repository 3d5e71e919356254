package com.belvazo.novels.payment.member

import android.app.Activity
import com.belvazo.novels.payment.GoodsPay
import com.belvazo.novels.payment.network.PaymentApiService
import com.belvazo.novels.payment.network.data.DataMemberConfigList
import com.belvazo.novels.payment.network.data.ResponseMemberConfig
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver

/** Loads the member page's benefits, goods and reminders, and buys the chosen membership. */
class MemberPresenter : BaseMvpLifecycle<IMemberUI>() {

    private var config: DataMemberConfigList? = null

    fun requestMemberConfig() {
        PaymentApiService.requestMemberConfig(viewModel?.pageName2, object : BaseResponseObserver<ResponseMemberConfig>() {
            override fun onSuccess(response: ResponseMemberConfig?) {
                if (isViewModelEmpty) return
                config = response?.data
                viewModel?.onMemberConfigUpdate(config)
            }

            override fun onErrorResult(throwable: Throwable) {}
        })
    }

    /** Memberships are bought one at a time (orderType 33, as the member pay page orders them). */
    fun requestPay(goodsId: Long?, count: Int?, payChannel: Int?, chapterId: Long?, novelId: Long?) {
        val goods = config?.vip_conf_list?.firstOrNull { it.id == goodsId }
        GoodsPay.pay(context3 as? Activity, viewModel?.pageName2, 33, goods, payChannel, novelId, chapterId) {
            if (isViewModelNotEmpty) viewModel?.onPaySuccess()
        }
    }
}
