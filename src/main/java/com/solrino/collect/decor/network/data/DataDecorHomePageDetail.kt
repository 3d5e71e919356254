package com.solrino.collect.decor.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.noble.DataNoble

/**
 * A home page background pack: its info and its pictures, with the noble level it needs.
 */
data class DataDecorHomePageDetail(
    var packId: Long = 0,
    var icon: String? = null,
    var iconBgPic: String? = null,
    var iconWidth: Int = 0,
    var iconHeight: Int = 0,
    var packName: String? = null,
    var number: Long = 0,
    var backgroundPicList: List<DataBackgroundPic>? = null,
    var nobleGoodsResp: DataNoble? = null
) : BaseData
