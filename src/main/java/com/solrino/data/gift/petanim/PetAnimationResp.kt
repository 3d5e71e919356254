/*
 * Holds one pet animation entry: activity id, raw type id, lottie id and play count.
 */
package com.solrino.data.gift.petanim

import com.solrino.base.network.BaseData

data class PetAnimationResp(
    val activityId: Long,
    val type: Int,
    val lottieId: Long,
    val playTimes: Int
) : BaseData {
    /**
     * Compares all four fields, so two entries are equal only when every field matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetAnimationResp) return false

        if (activityId != other.activityId) return false
        if (type != other.type) return false
        if (lottieId != other.lottieId) return false
        if (playTimes != other.playTimes) return false

        return true
    }

    /**
     * Folds the same four fields in order with a 31 multiplier, so equal entries always produce
     * equal hash codes.
     */
    override fun hashCode(): Int {
        var result = activityId.hashCode()
        result = 31 * result + type
        result = 31 * result + lottieId.hashCode()
        result = 31 * result + playTimes
        return result
    }
}
