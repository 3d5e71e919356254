/*
 * Groups the data shown on a gifts collection tab, with each field defaulting to null when absent.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.gift.wall.DataPrinoLiaTabRule
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.live.network.entity.data.DataLogin

/**
 * Being a data class, equality and copy cover all six fields.
 */
data class DataGiftsCollectionTab(
    var collectibleGoodRespList: List<DataGiftsCollectionTabGood>? = null,
    var userResp: DataLogin? = null,
    var roomResp: DataLiveRoomInfo? = null,
    var lightNum: Int? = null,
    var pageBackgroundImg: String? = null,
    var ruleList: List<DataPrinoLiaTabRule>? = null,
) : BaseData
