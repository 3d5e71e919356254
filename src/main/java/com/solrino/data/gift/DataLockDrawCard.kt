/*
 * Holds one card unlock record whose lockStatus is tested by isUnlockStatus.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData

/**
 * 解锁了新礼物
 */
data class DataLockDrawCard(
    var tarotId: Long = 0L,
    var unlockTarotId: Long = 0L,
    //1：解锁
    var lockStatus: Int = 0,
    var unlockTarotName: String?,
    var unlockDesc: String?,
) : BaseData {

    /**
     * Only 1 counts as unlocked; the default 0 and any other value read as locked.
     */
    fun isUnlockStatus(): Boolean {
        return lockStatus == IS_UNLOCK_STATUS
    }

    companion object {
        // 1：解锁
        const val IS_UNLOCK_STATUS = 1
    }
}
