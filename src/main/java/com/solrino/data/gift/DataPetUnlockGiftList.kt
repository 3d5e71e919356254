/*
 * Pairs a user id with that user's list of unlockable pet gifts, and either one may be null.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData

data class DataPetUnlockGiftList(/**
 * 用户id
 */
    var uid: Long?,

    /**
     * 数据
     */
    var petResp: List<DataPetUnlockGiftInfo>?) : BaseData {
    /**
     * The lists are equal only when they hold equal elements in the same order, compared through
     * DataPetUnlockGiftInfo.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataPetUnlockGiftList) return false

        if (uid != other.uid) return false
        if (petResp != other.petResp) return false

        return true
    }

    /**
     * A null uid or a null list each contributes 0 to the hash.
     */
    override fun hashCode(): Int {
        var result = uid?.hashCode() ?: 0
        result = 31 * result + (petResp?.hashCode() ?: 0)
        return result
    }
}
