package com.solrino.collect.shell.network.data

import com.solrino.base.network.BaseData

/**
 * 贝壳商城某个分类下的一页商品
 */
data class DataShellMallList(var data: List<DataShellMall>? = null) : BaseData
