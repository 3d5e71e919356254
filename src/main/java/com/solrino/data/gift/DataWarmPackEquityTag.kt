/*
 * Holds one equity tag of a warm pack and derives display flags from its id and confirm codes;
 * assigning nobleLevel recomputes checked from the level limit.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData

data class DataWarmPackEquityTag(
    val id: Int?,
    val icon: String?,
    val name: String?,
    val desc: String?,
    val confirm: Int?,
    val nobleLevelLimit: Int?,
    val toast: String?
) : BaseData {

    companion object {
        private const val EQUITY_TAG_GIFT_ANIM = 1
        const val EQUITY_TAG_FLOAT_SCREEN = 2
        private const val SHOW_CONFIRM = 1
    }

    var checked = false

    var nobleLevel = -1
        set(value) {
            field = value
            checked = isEnableCheck
        }

    /**
     * A null nobleLevelLimit counts as 0, so the default level of -1 never enables a tag, while
     * limit 3 with level 3 does.
     */
    val isEnableCheck: Boolean
        get() = nobleLevel >= (nobleLevelLimit ?: 0)

    val isFloatScreenTag: Boolean
        get() = id == EQUITY_TAG_FLOAT_SCREEN

    val isGiftAnimTag: Boolean
        get() = id == EQUITY_TAG_GIFT_ANIM

    val isShowConfirm: Boolean
        get() = confirm == SHOW_CONFIRM
}
