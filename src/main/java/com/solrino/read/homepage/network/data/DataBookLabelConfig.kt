package com.solrino.read.homepage.network.data

import com.solrino.base.network.BaseData

/**
 * @param sort_type                 排序方式
 * @param is_serialized                 是否完结
 * @param profit_type                 类型
 * @param word_nums_type                 字数
 * @param category_desc                 类型和标签
 * */
data class DataBookLabelConfig constructor(
    var sort_type: DataBookLabelConfigList?,
    var is_serialized: DataBookLabelConfigList?,
    var profit_type: DataBookLabelConfigList?,
    var word_nums_type: DataBookLabelConfigList?,
    var category_desc: String?,
) : BaseData {
    /**
     * Kept as a String so it can be compared directly with DataBookLabelConfigValue.sort_value,
     * which is also a String.
     */
    companion object {
        // 按最热
        const val SORT_TYPE_MOST_POPULAR = "1"
    }
}
