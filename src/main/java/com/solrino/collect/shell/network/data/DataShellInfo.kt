package com.solrino.collect.shell.network.data

import com.solrino.base.network.BaseData

/**
 * 贝壳余额
 */
data class DataShellInfo(var shellNum: Long = 0L) : BaseData
