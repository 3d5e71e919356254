/*
 * Wraps an optional pet race record and a list of pet skills, each read under a full or short key,
 * and reports whether either is present or has an effect that happened.
 */
package com.solrino.data.gift

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

data class DataRoomPetSkill(

    @SerializedName(value = "petActivityRaceInfo", alternate = ["prm"])
    val petActivityRaceInfo: DataPetActivityRaceInfo? = null,

    @SerializedName(value = "petSkill", alternate = ["psm"])
    val petSkill: List<DataPetSkillInfo>? = null

): BaseData {

    /**
     * Only the first skill is used; a null or empty list gives null.
     */
    fun getPetSkillInfo(): DataPetSkillInfo?{
        return petSkill?.getOrNull(0)
    }

    /**
     * 判断是否有效果且发生的赛马或技能
     */
    fun isHasEffectPetRaceOrSkillData():Boolean{
        // The == true checks turn a null race, a null list or an empty list into false.
        return petActivityRaceInfo?.isEffectHappen() == true
                || petSkill?.getOrNull(0)?.isEffectHappen == true
    }

    /**
     * 判断是否有赛马或者技能
     */
    fun isHasPetRaceOrSkillData():Boolean{
        // True when race info exists or the list has any entry, even one whose effect did not
        // happen.
        return !(petActivityRaceInfo == null && petSkill.isNullOrEmpty())
    }
}
