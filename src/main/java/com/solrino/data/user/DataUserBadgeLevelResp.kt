/*
 * Holds a user level badge's name, image link, level and pixel size.
 */
package com.solrino.data.user

import com.solrino.base.network.BaseData

/**
 * @Desc: 后台返回用户等级徽章信息类（即用户等级勋章信息类）
 */
data class DataUserBadgeLevelResp (
        var id: Long = 0,
        var badgeName: String = "",
        var badgeUrl: String = "",
        var height: Int = 0,
        var width: Int = 0,
        var badgeLevel: Int = 0,
        ) : BaseData {

    //按宽高比换算宽度，宽或高无效时返回0
    fun getWidthPx(phoneWidth: Int): Int {
        // Float division keeps the ratio exact: width 50, height 20 and phoneWidth 30 give 75,
        // where integer division would give 60.
        return if (width <= 0 || height <= 0) {
            0
        } else (width * 1.0f / height * phoneWidth).toInt()
    }
}
