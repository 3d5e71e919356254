package com.solrino.data.gift.wall

import com.solrino.base.network.BaseData

/**
 * 全局配置
 */
data class DataGlobalRaceTierInfo(

    /**
     * 原始勋章
     */
    var originRacePlace: DataAlbumRaceTierInfo? = null,

    /**
     * 规则文本
     */
    var raceTierRule: String? = null,

    var exchangeNum: String? = null,

    var uiConfig: String? = null,

    var name: String? = null
): BaseData
