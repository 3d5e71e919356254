/*
 * Carries a user's memorial-number data for one radio drama as a network response, with a nullable
 * list of numbers.
 */
package com.solrino.data.radio

import com.solrino.base.network.BaseData

/**
 * 广播详情页-礼物墙-用户纪念编号
 */
data class DataRadioDramaMemorialNoResp(
    /**
     * 是否拥有纪念编号，1 表示拥有
     */
    var isHasMemorialNo: Int,
    /**
     * 用户所有纪念编号的个数
     */
    var totalMemorialNoNum: Long,
    /**
     * 当前作品下用户拥有的全部纪念编号列表
     */
    val memorialNos : MutableList<DataRadioDramaUserMemorialNoResp>? = null,
) : BaseData {
    /**
     * Any value other than 1, including 0, means the user owns none.
     */
    fun hasMemorialNo(): Boolean {
        return isHasMemorialNo == 1
    }
}
