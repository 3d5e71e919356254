/*
 * Describes a room gift group module: an avatar image URL, a group name, a required quantity and a
 * jump URL. Every field has a default, so Gson or a caller can leave any of them out and get null,
 * or 0 for the quantity. Each field can be read from either its full key or a short alternate key.
 */
package com.solrino.data.gift

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

/**
 * 打赏父礼物模块跳转
 */
data class DataRoomGroupGiftModuleResp(
    /**
     * 房间礼物模块头像地址
     */
    @SerializedName(value = "headPortraitUrl", alternate = ["hpu"])
    var headPortraitUrl: String? = null,

    /**
     * 跳转模块名称
     */
    @SerializedName(value = "groupName", alternate = ["gn"])
    var groupName: String? = null,

    /**
     * groupNeedQuantity
     */
    @SerializedName(value = "groupNeedQuantity", alternate = ["gnq"])
    var groupNeedQuantity: Int = 0,

    /**
     * 跳转url
     */
    @SerializedName(value = "jumpUrl", alternate = ["jr"])
    var jumpUrl: String? = null
) : BaseData {
    /**
     * All four fields must match, and the nullable strings match only when both are null or both
     * hold equal strings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataRoomGroupGiftModuleResp) return false

        if (headPortraitUrl != other.headPortraitUrl) return false
        if (groupName != other.groupName) return false
        if (groupNeedQuantity != other.groupNeedQuantity) return false
        if (jumpUrl != other.jumpUrl) return false

        return true
    }

    /**
     * groupNeedQuantity is added to the hash as its raw int value, while each null string adds 0.
     */
    override fun hashCode(): Int {
        var result = headPortraitUrl?.hashCode() ?: 0
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + groupNeedQuantity
        result = 31 * result + (jumpUrl?.hashCode() ?: 0)
        return result
    }
}
