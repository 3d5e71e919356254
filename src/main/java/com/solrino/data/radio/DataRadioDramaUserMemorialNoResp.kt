package com.solrino.data.radio

import com.solrino.base.network.BaseData

/**
 * 广播详情页-礼物墙-用户纪念编号bean
 */
data class DataRadioDramaUserMemorialNoResp(
    var id: String,
    /**
     * 广播剧ID
     */
    var radioDramaId: String,
    var uid: String,
    /**
     * 纪念编号
     */
    var memorialNo: Long,
    /**
     * 纪念编号的字符串形式
     */
    var memorialNoStr: String,
    /**
     * 获取纪念编号的来源类型
     */
    var sourceType: Int,
    /**
     * 创建时间
     */
    var createTime: Long,
    var updateTime: Long,
): BaseData
