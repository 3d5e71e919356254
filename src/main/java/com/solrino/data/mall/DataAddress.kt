/*
 * Models a mall delivery address with recipient, location, default flag and delivery info, read by
 * Gson, which also accepts the alternate JSON keys area, address, mobile and name.
 * desensitizePhone masks the middle of the phone number.
 */
package com.solrino.data.mall

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

data class DataAddress(
    /**
     * 省份
     */
    var province: String? = null,
    /**
     * 城市
     */
    var city: String? = null,
    /**
     * 区域
     */
    @SerializedName(value = "region", alternate = ["area"])
    var region: String? = null,
    /**
     * 详细地址
     */
    @SerializedName(value = "detail", alternate = ["address"])
    var detail: String? = null,
    /**
     * 是否默认  0：不做默认，1：做默认
     */
    var is_default: Int? = null,
    /**
     * 电话
     */
    @SerializedName(value = "phone", alternate = ["mobile"])
    var phone: String? = null,
    /**
     * 收件人
     */
    @SerializedName(value = "user_name", alternate = ["name"])
    var user_name: String? = null,
    /**
     * 地址ID
     */
    var id: Long? = null,
    /**
     * 物流信息 名称
     */
    val delivery_com_name: String? = null,
    /**
     * 物流信息 code
     */
    val delivery_code: String? = null
) : BaseData {
    companion object {
        const val IS_DEFAULT = 1
        const val IS_NOT_DEFAULT = 0
        const val DESENSITIZE_CONTENT = "****"
    }

    /**
     * 是否设为默认
     */
    fun isDefault(): Boolean {
        return is_default == IS_DEFAULT
    }

    /**
     * 脱敏手机号码
     */
    fun desensitizePhone(): String? {
        // A null phone, a number of seven characters or fewer, or one already holding the mask
        // comes back unchanged, so masking twice is harmless.
        phone?.let { phoneStr ->
            if (!phoneStr.contains(DESENSITIZE_CONTENT) && phoneStr.length > 7) {
                val first = phoneStr.substring(0, 3)
                val end = phoneStr.substring(7, phoneStr.length)
                // Keeps the first three characters, replaces indices 3 to 6 with four asterisks
                // and keeps the rest, so the length is preserved: 13812345678 becomes 138****5678.
                return "$first$DESENSITIZE_CONTENT$end"
            }
        }
        return phone
    }
}
