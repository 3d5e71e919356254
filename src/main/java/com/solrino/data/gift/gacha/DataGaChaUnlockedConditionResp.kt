/*
 * Holds the overall gacha unlock state: an integer status where only 1 counts as unlocked, an
 * image string, and a nullable list of per-condition states.
 */
package com.solrino.data.gift.gacha

import com.solrino.base.network.BaseData

/**
 *
 * @Description: 幸运星解锁情况
 */
data class DataGaChaUnlockedConditionResp(
    var unlockedStatus: Int = 0,
    var unlockedPic: String = "",
    var conditions: List<DataGaChaUnlockCond>? = null
) : BaseData {

    fun isUnlocked(): Boolean {
        return unlockedStatus == 1
    }
}
