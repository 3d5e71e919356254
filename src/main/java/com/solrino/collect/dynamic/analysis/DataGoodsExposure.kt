/*
 * Carries a mutable BaseData record of optional goods ids, a name, integer codes and a string tag.
 */
package com.solrino.collect.dynamic.analysis

import com.solrino.base.network.BaseData

/**
 * All properties start as null, and data class equality compares all eight of them.
 */
data class DataGoodsExposure(
    var goodsid: Long? = null,
    var goodsname: String? = null,
    var category: Int? = null,
    var ipid: Long? = null,
    var sellerid: Long? = null,
    var poiid: String? = null,
    var location: Int? = null,
    var grouping_tag: String? = null
) : BaseData
