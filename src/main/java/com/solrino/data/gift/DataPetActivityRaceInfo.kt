/*
 * Holds one pet race entry parsed by Gson, where each field also accepts a short alternate JSON
 * key. It exposes boolean checks that compare raceStatus, raceEffect and elementType with
 * companion constants, and the two element checks also require the effective status. Equality and
 * hashing use only raceId, so two entries with the same id match whatever their other fields hold.
 */
package com.solrino.data.gift

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

/**
 * 宠物活动赛道信息
 */
data class DataPetActivityRaceInfo(
    @SerializedName(alternate = ["r"], value = "raceId")
    val raceId: Long,
    @SerializedName(alternate = ["rn"], value = "raceName")
    val raceName: String,
    @SerializedName(alternate = ["elt"], value = "elementType")
    val elementType: Int,
    @SerializedName(alternate = ["en"], value = "elementName")
    val elementName: String,
    @SerializedName(alternate = ["tlv"], value = "talentLockLevel")
    val talentLockLevel: Int,
    @SerializedName(alternate = ["rb"], value = "raceBonus")
    val raceBonus: String,
    @SerializedName(alternate = ["pd"], value = "petRaceDesc")
    val petRaceDesc: String,
    /**
     * 可克制赛道名称
     */
    @SerializedName(alternate = ["cr"], value = "canRestrainRaceName")
    val canRestrainRaceName: String,
    /**
     * 克制赛道名称
     */
    @SerializedName(alternate = ["ra"], value = "restrainRaceName")
    val restrainRaceName: String,
    @SerializedName(alternate = ["pai"], value = "petRaceIcon")
    val petRaceIcon: String,
    /**
     * 赛道受克制状态 ，1-赛道正常状 ，2-赛道被克制状态, 3-赛道失效状态 4-赛道生效状态
     */
    @SerializedName(alternate = ["rs"], value = "raceStatus")
    val raceStatus: Int,
    /**
     * 克制赛道持续时间
     */
    @SerializedName(alternate = ["dt"], value = "durationTime")
    val durationTime: Int,
    /**
     * 克制赛道生效的结束时间
     */
    @SerializedName(alternate = ["et"], value = "endTime")
    val endTime: Long,
    /**
     * 是否禁止领取天赋
     */
    @SerializedName(alternate = ["ist"], value = "isLockTalent")
    val isLockTalent: Boolean,
    /**
     * 首刀礼物获取率
     */
    @SerializedName(alternate = ["pgr"], value = "pkFirstGiftRate")
    val pkFirstGiftRate: String,
    /**
     * 是否触发了赛道克制的效果，0-没有触发 1-触发了
     */
    @SerializedName(alternate = ["re"], value = "raceEffect")
    var raceEffect: Int
) : BaseData {

    // True only when raceEffect is 1; 0 and any other value give false.
    fun isEffectHappen(): Boolean = raceEffect == RACE_EFFECT_HAPPEN

    fun isEffectiveStatus(): Boolean = raceStatus == RACE_EFFECTIVE_STATUS

    fun isRestrainedStatus(): Boolean = raceStatus == RACE_RESTRAINED_STATUS

    // Needs both element 1 and raceStatus 4; for example, element 1 with status 2 gives false.
    fun isWindElementEffect(): Boolean {
        return elementType == ELEMENT_WIND && isEffectiveStatus()
    }

    // Same rule as the wind check, with element 5 instead of 1.
    fun isFogElementIsEffect(): Boolean {
        return elementType == ELEMENT_FOG && isEffectiveStatus()
    }

    // Only raceId is compared, so entries that differ in status or endTime still count as equal,
    // for example in sets or list diffing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataPetActivityRaceInfo) return false

        if (raceId != other.raceId) return false

        return true
    }

    // Hashes raceId alone to match equals; raceId is a val, so the hash stays fixed when
    // raceEffect changes.
    override fun hashCode(): Int {
        return raceId.hashCode()
    }

    companion object {
        /**
         * Values for raceStatus.
         */
        const val RACE_NORMAL_STATUS = 1
        const val RACE_RESTRAINED_STATUS = 2
        const val RACE_NOT_EFFECTIVE_STATUS = 3
        const val RACE_EFFECTIVE_STATUS = 4

        /**
         * Values for raceEffect.
         */
        const val RACE_EFFECT_NORMAL = 0
        const val RACE_EFFECT_HAPPEN = 1

        /**
         * Values for elementType; only wind and fog are tested in this class.
         */
        const val ELEMENT_WIND = 1
        const val ELEMENT_FOREST = 2
        const val ELEMENT_FLAME = 3
        const val ELEMENT_SHADOW = 4

        const val ELEMENT_FOG = 5
        const val ELEMENT_MOUNTAIN = 6
        const val ELEMENT_ICE = 7
        const val ELEMENT_GOLD = 8
        const val ELEMENT_LIGHT = 9
    }
}
