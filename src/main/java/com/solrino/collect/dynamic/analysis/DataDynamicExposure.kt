/*
 * Carries a mutable record of optional ids and integer codes, typed as BaseData so it can be
 * passed wherever that interface is expected.
 */
package com.solrino.collect.dynamic.analysis

import com.solrino.base.network.BaseData

/**
 * Every property defaults to null, so a caller may set only some of them; goodsid is a String here
 * but a Long in DataGoodsExposure.
 */
data class DataDynamicExposure(
    var dynamic_type: Int? = null,
    var biz_type: Int? = null,
    var dynamic: Long? = null,
    var user: Long? = null,
    var group: Int? = null,
    var audio: Long? = null,
    var radioId: Long? = null,
    var radiosetId: Long? = null,
    var goodsid: String? = null,
    var poiid: String? = null,
    var topic: Long? = null,
    var location: Int? = null,
    var item_source: Int? = null,
    var dynamic_style: Int? = null
) : BaseData
