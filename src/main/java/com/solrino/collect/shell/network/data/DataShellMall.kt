package com.solrino.collect.shell.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.decor.DataBindPropResp

/**
 * 贝壳商城商品
 */
data class DataShellMall(
    var id: Long = 0,
    var name: String? = null,
    var itemName: String? = null,
    var itemType: Int = 0,
    var pic: String? = null,
    var tagPic: String? = null,
    var price: Long = 0,
    var period: Int = 0,
    var pendantId: Long = 0,
    var giftCardId: Long = 0,
    var appId: String? = null,
    var exchangeTextType: Int = 0,
    var isCanSend: Boolean = false,
    var isForeverGoods: Boolean = false,
    var isCurrentResCanDownload: Boolean = false,
    var bindPropList: List<DataBindPropResp>? = null,
    var bindDramaDanmakuList: List<Long>? = null
) : BaseData
