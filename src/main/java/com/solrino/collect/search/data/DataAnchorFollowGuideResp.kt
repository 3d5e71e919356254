package com.solrino.collect.search.data

import com.solrino.base.network.BaseData

/**
 * 主播关注引导
 */
data class DataAnchorFollowGuideResp(
    /**
     * 关注引导文案
     */
    var guideText: String? = null,

    /**
     * 关注引导icon
     */
    var iconPicUrl: String? = null,

    /**
     * 关注引导icon宽
     */
    var iconWidth: Int? = 0,

    /**
     * 关注引导icon高
     */
    var iconHeight: Int? = 0,

    /**
     * 引导样式
     */
    var guideType: Int = 0,

    /**
     * 倒计时时间
     */
    var remainingTime: Long = 0
) : BaseData
