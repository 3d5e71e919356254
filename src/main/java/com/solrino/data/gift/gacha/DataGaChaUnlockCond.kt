/*
 * Holds one gacha unlock condition: its display text and an integer status, where only 1 counts as
 * met.
 */
package com.solrino.data.gift.gacha

import com.solrino.base.network.BaseData

/**
 *
 * @Description: 解锁条件
 */
data class DataGaChaUnlockCond(
    var content: String = "",
    var status: Int = 0
) : BaseData {

    fun isUnlocked(): Boolean {
        return status == 1
    }
}
