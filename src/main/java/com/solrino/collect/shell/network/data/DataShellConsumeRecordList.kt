package com.solrino.collect.shell.network.data

import com.solrino.base.network.BaseData

/**
 * 贝壳收支记录的一页
 */
data class DataShellConsumeRecordList(var data: List<DataShellConsumeRecord>? = null) : BaseData
