package com.belvazo.novels.payment.member

import com.belvazo.novels.payment.network.data.DataMemberConfigList
import com.solrino.base.baseclass.BaseView

/** What MemberPresenter tells the member page. */
interface IMemberUI : BaseView {
    fun onMemberConfigUpdate(data: DataMemberConfigList?)

    fun onPaySuccess()
}
