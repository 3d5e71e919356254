/*
 * Network payload with last key id and type, a spliteCount defaulting to -1, and an optional tip.
 */
package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData

data class DataPoiBasicResp(
    var lastKeyId: String? = null,
    var lastType: Int? = null,
    var spliteCount: Int = -1,
    var tip: DataPOITipResp? = null
) : BaseData
