package com.solrino.data.teenager

import com.solrino.base.network.BaseData

/**
 * @Descb:年龄配置
 */
class DataAgeConfig (var id : Long? = null, var name : String? = null) : BaseData
