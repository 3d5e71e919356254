/*
 * Describes one collectible good with its images and light progress; the helpers turn its integer
 * status flags into booleans by comparing them with the companion constants.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

class DataGiftsCollectionTabGood(
    var goodId: Long? = null,
    var goodName: String? = null,
    var collectBannerLightBgUrl: String? = null,
    var collectBannerDarkBgUrl: String? = null,
    var collectSecondBgUrl: String? = null,
    var coverPic: String? = null,
    var introduceUrl: String? = null,
    var currentLightProgress: Int? = null,
    var totalLightProgress: Int? = null,
    var lightStatus: Int? = null,
    var number: String? = null,
    var isSpecialStyle: Int = 0, //0 不支持  1支持
) : BaseData {
    val isLightFinish: Boolean
        get() = lightStatus == LIGHT_STATUS_FINISH

    /**
     * True only when the good is lit and number is non-empty; for example, lightStatus 1 with
     * number "" gives false.
     */
    fun isShowNumber(): Boolean {
        return isLightFinish && !number.isNullOrEmpty()
    }

    fun isSpecialStyle(): Boolean {
        return isSpecialStyle == TYPE_SPECIAL_STYLE_IS
    }

    companion object {
        const val LIGHT_STATUS_FINISH: Int = 1
        const val TYPE_SPECIAL_STYLE_IS: Int = 1
    }
}
