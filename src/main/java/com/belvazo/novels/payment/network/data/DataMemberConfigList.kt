package com.belvazo.novels.payment.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.goods.DataGoods
import com.solrino.data.user.DataPrivilegeInfo

/** The member page's configuration: the member benefits, the membership goods and the reminders. */
data class DataMemberConfigList(
    val equity_list: List<DataPrivilegeInfo>? = null,
    val vip_conf_list: List<DataGoods>? = null,
    val reminder_list: List<DataReminder>? = null
) : BaseData
