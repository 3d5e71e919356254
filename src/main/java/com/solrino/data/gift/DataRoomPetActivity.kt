/*
 * Holds a room pet's display state read from JSON by Gson: tier and feed images, names, level,
 * vitality, message time, the awakened flag and the activity id. Each annotated field accepts
 * either its full key or its short alternate key, so both payload forms fill the same property.
 * cardId, isShowFeedPic and petAnimationResps have no annotation, so Gson matches them by property
 * name.
 */
package com.solrino.data.gift

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData
import com.solrino.data.gift.petanim.PetAnimationResp

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; when Gson uses
 * it, keys missing from the JSON keep these defaults.
 */
data class DataRoomPetActivity(

    @SerializedName(value = "tierPic", alternate = ["ptp"])
    var tierPic: String = "",

    @SerializedName(value = "feedPic", alternate = ["pfp"])
    var feedPic: String = "",

    @SerializedName(value = "tierName", alternate = ["ptn"])
    var tierName: String = "",

    @SerializedName(value = "level", alternate = ["plv"])
    var level: Int = 0,

    @SerializedName(value = "vitalityLevel", alternate = ["pvlv"])
    var vitalityLevel: Int = 0,

    @SerializedName(value = "vitalityIcon", alternate = ["pvi"])
    var vitalityIcon: String = "",

    @SerializedName(value = "vitalityName", alternate = ["pvn"])
    var vitalityName: String = "",

    @SerializedName(value = "msgTime", alternate = ["pmt"])
    var msgTime: Long = 0,

    // Whether the pet is awakened or not
    @SerializedName(value = "petAwaken", alternate = ["pa"])
    var petAwaken: Boolean = false,

    @SerializedName(value = "petActId", alternate = ["pai"])
    val petActId: Long? = null,

    val cardId: Long = 0,

    var isShowFeedPic: Boolean = false,

    val petAnimationResps: List<PetAnimationResp>? = null,
) : BaseData
