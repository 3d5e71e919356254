package com.solrino.collect.shell.network.data

import com.solrino.base.network.BaseData

/**
 * 贝壳收支记录
 */
data class DataShellConsumeRecord(
    var desc: String? = null,
    var createTime: String? = null,
    var num: Long = 0,
    var isPlus: Boolean = false
) : BaseData
