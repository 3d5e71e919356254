package com.solrino.person.network.data

import com.solrino.base.network.BaseData

/**
 * type uses the same 1 to 3 values as DataShelfRange's TYPE_ constants.
 */
data class ShelfVisibilityData(
    /**
     * 按钮内容
     */
    var text: String = "",

    /**
     * 按钮状态
     * 1 公开
     * 2 粉丝可见
     * 3 仅自己
     */
    var type: Int = 0

) : BaseData
