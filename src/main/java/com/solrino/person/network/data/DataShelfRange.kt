/*
 * Carries the current visibility setting and the visibility options offered, plus constants for
 * the setting values and a request type code.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

data class DataShelfRange(
    var visibilityType: Int = 0,
    var visibilityList: List<ShelfVisibilityData>? = null
) : BaseData {

    /**
     * The codes 1, 2 and 3 match those in ShelfVisibilityData.type, while the default
     * visibilityType of 0 matches none of them.
     */
    companion object {
        /**
         * 公开
         */
        const val TYPE_ALL = 1

        /**
         * 粉丝可见
         */
        const val TYPE_FANS = 2

        /**
         * 仅自己
         */
        const val TYPE_ONLY_SELF = 3

        /**
         * 创作物改变公开可见性
         */
        const val SHELF_REQUEST_TYPE = 7
    }
}
