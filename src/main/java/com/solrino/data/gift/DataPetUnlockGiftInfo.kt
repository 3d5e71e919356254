/*
 * Holds one gift that can be sent to unlock a pet, with mutable fields and value equality over all
 * six properties. Only goodsId has a default (0), so Kotlin callers must pass every other
 * argument.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData

data class DataPetUnlockGiftInfo(
    /**
     *  礼物id
     */
    var goodsId: Long = 0,

    /**
     *  是否可用
     */
    var canSend: Boolean,

    /**
     *  礼物名称
     */
    var goodsName: String?,

    /**
     * "宠物名称"
     */
    var petName: String?,

    /**
     *  可解锁此宠物的等级
     */
    var petCanSendLevel: Int,

    /**
     * "活动id"
     */
    var petActivityId: Long
) : BaseData {
    /**
     * Every property is compared, and the nullable names match only when both are null or both
     * hold equal strings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataPetUnlockGiftInfo) return false

        if (goodsId != other.goodsId) return false
        if (canSend != other.canSend) return false
        if (goodsName != other.goodsName) return false
        if (petName != other.petName) return false
        if (petCanSendLevel != other.petCanSendLevel) return false
        if (petActivityId != other.petActivityId) return false

        return true
    }

    /**
     * Combines the fields in declaration order with a multiplier of 31, and a null name adds 0.
     * All fields are var, so changing one after insertion into a hash set changes the hash.
     */
    override fun hashCode(): Int {
        var result = goodsId.hashCode()
        result = 31 * result + canSend.hashCode()
        result = 31 * result + (goodsName?.hashCode() ?: 0)
        result = 31 * result + (petName?.hashCode() ?: 0)
        result = 31 * result + petCanSendLevel
        result = 31 * result + petActivityId.hashCode()
        return result
    }
}
