package com.solrino.collect.shell.network.data

import com.solrino.base.network.BaseData

/**
 * 贝壳商城分类列表，带说明文字和兑换话术
 */
data class DataShellMallTabList(
    var tabs: List<DataShellMallTab>? = null,
    var explainText: String? = null,
    var exchangeTextData: DataShellMallExchangeTextData? = null
) : BaseData
