package com.solrino.read.network.data

import com.solrino.base.network.BaseData

/**
 * 新首页分类数据
 */
data class DataCategoryGroupList(
    var group_list: List<DataCategoryGroup>?
) : BaseData
