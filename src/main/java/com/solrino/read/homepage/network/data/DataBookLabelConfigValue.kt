package com.solrino.read.homepage.network.data

import com.solrino.base.network.BaseData

/**
 * @param name                 标签名称
 * @param sort_value                 标签是否选中的值
 * */
data class DataBookLabelConfigValue constructor(
    var name: String?, var sort_value: String?,
) : BaseData
