package com.solrino.read.network.data

import com.solrino.base.network.BaseData

/**
 * 排行榜分类tab
 * @param title 标题
 * @param tab_id tab id
 * @param desc 描述
 * @param fromBgColor 渐变开始色
 * @param toBgColor 渐变结束色
 */
data class DataRankTab(
    var title: String? = null,
    var tab_id: Long? = null,
    var desc: String? = null,
    var fromBgColor: String? = null,
    var toBgColor: String? = null
) : BaseData {

    /**
     * The constant is an Int but tab_id is a Long?, so callers must convert one side before
     * comparing.
     */
    companion object {
        /**热门搜索的id*/
        const val TAB_ID_HOT_SEARCH = 6
    }

}
