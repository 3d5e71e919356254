/*
 * Carries a uid and a type id, with an optional list of classification tabs.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData
import com.solrino.data.gift.wall.DataPrinoLiaTab

data class DataAtlasArc(
    val uid: Long,
    val typeId: Long,
    var classificationList: List<DataPrinoLiaTab>? = null
) : BaseData
