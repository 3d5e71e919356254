package com.solrino.read.homepage.network.data

import com.solrino.base.network.BaseData

/**
 * @param name                 标签名称
 * @param list                 标签具体的数据
 * */
data class DataBookLabelConfigList constructor(
    var name: String?, var list: List<DataBookLabelConfigValue>?,
) : BaseData
