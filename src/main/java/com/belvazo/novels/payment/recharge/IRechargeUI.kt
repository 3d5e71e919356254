package com.belvazo.novels.payment.recharge

import com.belvazo.novels.payment.network.data.DataGoldConfigList
import com.solrino.base.baseclass.BaseView

/** What RechargePresenter tells the recharge page. */
interface IRechargeUI : BaseView {
    fun onRechargeConfigUpdate(data: DataGoldConfigList?)

    fun onPaySuccess()
}
