package com.solrino.collect.shell.network.data

import com.solrino.base.network.BaseData

/**
 * 贝壳商城分类
 */
data class DataShellMallTab(var id: Long = 0, var name: String? = null) : BaseData
