/*
 * Bundles an anchor id, a task id and a type into one BaseData parameter object.
 */
package com.solrino.data.gift.goods

import com.solrino.base.network.BaseData

data class MultiSendGoodsParams(
    var anchorId: Long,
    var taskId: Long,
    var type: Int
) : BaseData
