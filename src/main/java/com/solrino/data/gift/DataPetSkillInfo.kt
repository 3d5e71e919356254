/*
 * Holds one pet skill's state as parsed by Gson, which accepts either the full JSON key or the
 * short alternate for each field. Status and effect arrive as plain ints and are read through two
 * derived flags that compare them against the companion constants. Equality and hashing use only
 * skillId, so copies that differ in progress, status or effect still count as the same skill in
 * sets and maps. skillEffect is the only field that can change after construction.
 */
package com.solrino.data.gift

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

data class DataPetSkillInfo(
    /**
     * 技能ID
     */
    @SerializedName(value = "skillId", alternate = ["s"])
    val skillId: Long,

    /**
     * 技能唯一code
     */
    @SerializedName(value = "skillCode", alternate = ["sc"])
    val skillCode: Int,

    /**
     * 技能icon图标url
     */
    @SerializedName(value = "skillIcon", alternate = ["si"])
    val skillIcon: String,

    /**
     * 技能等级
     */
    @SerializedName(value = "skillLevel", alternate = ["sl"])
    val skillLevel: String,

    /**
     * 技能名
     */
    @SerializedName(value = "skillName", alternate = ["sn"])
    val skillName: String,

    /**
     * 技能描述
     */
    @SerializedName(value = "skillDesc", alternate = ["sd"])
    val skillDesc: String,

    /**
     * 冷却时间
     */
    @SerializedName(value = "coolDownTime", alternate = ["cdt"])
    val coolDownTime: Int,

    /**
     * 施放阈值
     */
    @SerializedName(value = "skillThreshold", alternate = ["stl"])
    val skillThreshold: Long,

    /**
     * 积累条描述
     */
    @SerializedName(value = "assistantDesc", alternate = ["ad"])
    val assistantDesc: String,

    /**
     * 技能效果持续时间
     */
    @SerializedName(value = "durationTime", alternate = ["dt"])
    val durationTime: Int,

    /**
     * 效果结束时间
     */
    @SerializedName(value = "endTime", alternate = ["et"])
    val endTime: Long,

    /**
     * 生效条件的累计进度
     */
    @SerializedName(value = "cumulativeProgress", alternate = ["cp"])
    val cumulativeProgress: Int,

    /**
     * 技能状态: 1-积累中，2-技能生效 3-冷却中
     */
    @SerializedName(value = "skillStatus", alternate = ["ss"])
    val skillStatus: Int,

    /**
     * 技能效果: 0-未触发，1-已触发
     */
    @SerializedName(value = "skillEffect", alternate = ["se"])
    var skillEffect: Int
) : BaseData {
    /**
     * These values match the codes listed on skillStatus (1, 2, 3) and skillEffect (0, 1).
     */
    companion object {
        // 冷却中
        const val SKILL_STATUS_COOLING = 3

        // 生效的技能
        const val SKILL_STATUS_EFFECTIVE = 2

        // 积累中
        const val SKILL_STATUS_ACCUMULATION = 1

        /**
         * Effect code for a skill that has fired, which is the value isEffectHappen tests for.
         */
        const val SKILL_EFFECT_HAPPEN = 1

        //技能生效前
        const val SKILL_EFFECT_NORMAL = 0
    }

    /**
     * True only when skillEffect is exactly 1, so 0 or any unlisted value reads as false.
     */
    val isEffectHappen: Boolean
        get() = skillEffect == SKILL_EFFECT_HAPPEN

    /**
     * True only for status 2, so both accumulating (1) and cooling (3) read as false.
     */
    val isEffective: Boolean
        get() = skillStatus == SKILL_STATUS_EFFECTIVE

    /**
     * Only skillId is compared, so two instances with skillId 5, one with status 1 and one with
     * status 3, are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataPetSkillInfo) return false

        if (skillId != other.skillId) return false

        return true
    }

    /**
     * Hashes skillId alone so that it stays consistent with equals, and changing skillEffect never
     * moves an instance to another hash bucket.
     */
    override fun hashCode(): Int {
        return skillId.hashCode()
    }
}
