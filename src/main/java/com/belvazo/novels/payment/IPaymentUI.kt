package com.belvazo.novels.payment

import com.solrino.base.baseclass.BaseView

/** What PaymentPresenter tells the member or recharge page: its configuration D, and a paid order. */
interface IPaymentUI<D> : BaseView {
    fun onConfigUpdate(data: D?)

    fun onPaySuccess()
}
