/*
 * A category group and its tags; conf_type selects the layout.
 */
package com.solrino.read.network.data

import com.solrino.base.network.BaseData

/**
 * 分类分组
 */
data class DataCategoryGroup(
    var id: Int = 0,
    var title: String? = null,
    var sort: Int = 0,
    var conf_type: Int = 0,   //1网格分类标签卡片布局配置，2子分类标签流布局配置 3自定义
    var category_tags_list: List<DataBookCategoryLabel>? = null
) : BaseData {

    companion object {
        //1网格分类标签卡片布局配置
        const val CONF_TYPE_CATEGORY_LABEL_GRID = 1

        //2子分类标签流布局配置
        const val CONF_TYPE_CHILD_LABEL_FLOW = 2

        /**
         * Custom layout; a conf_type outside 1 to 3 matches none of these constants.
         */
        const val CONF_TYPE_CUSTOM = 3
    }
}
