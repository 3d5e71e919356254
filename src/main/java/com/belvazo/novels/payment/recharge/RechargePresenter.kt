package com.belvazo.novels.payment.recharge

import android.app.Activity
import com.belvazo.novels.payment.GoodsPay
import com.belvazo.novels.payment.network.PaymentApiService
import com.belvazo.novels.payment.network.data.DataGoldConfigList
import com.belvazo.novels.payment.network.data.ResponseGoldConfig
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.BaseResponseObserver

/** Loads the recharge goods and reminders, and orders the chosen recharge. */
class RechargePresenter : BaseMvpLifecycle<IRechargeUI>() {

    private var config: DataGoldConfigList? = null

    fun requestRechargeConfig() {
        PaymentApiService.requestRechargeConfig(viewModel?.pageName2, object : BaseResponseObserver<ResponseGoldConfig>() {
            override fun onSuccess(response: ResponseGoldConfig?) {
                if (isViewModelEmpty) return
                config = response?.data
                viewModel?.onRechargeConfigUpdate(config)
            }

            override fun onErrorResult(throwable: Throwable) {}
        })
    }

    fun createOrder(goodsId: Long?, orderType: Int, payChannel: Int?, novelId: Long?, chapterId: Long?) {
        val goods = config?.gold_conf_list?.firstOrNull { it.id == goodsId }
        GoodsPay.pay(context3 as? Activity, viewModel?.pageName2, orderType, goods, payChannel, novelId, chapterId) {
            if (isViewModelNotEmpty) viewModel?.onPaySuccess()
        }
    }
}
