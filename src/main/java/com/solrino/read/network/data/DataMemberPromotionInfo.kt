package com.solrino.read.network.data

import com.solrino.base.network.BaseData

//会员批量推广数据

data class DataMemberPromotionInfo (
    var icon: String? = "",
    var description: String? = "",
    var button: String? = "",
    var scheme: String? = "" // | 跳转地址
):BaseData
