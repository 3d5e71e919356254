package com.belvazo.novels.payment.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.goods.DataGoods

/** The recharge page's configuration: the recharge goods and the reminders. */
data class DataGoldConfigList(
    val gold_conf_list: List<DataGoods>? = null,
    val reminder_list: List<DataReminder>? = null
) : BaseData
