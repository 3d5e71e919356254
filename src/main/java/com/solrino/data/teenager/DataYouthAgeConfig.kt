package com.solrino.data.teenager

import com.solrino.base.network.BaseData

/**
 * @Descb:青少年模式和 年龄配置
 */
class DataYouthAgeConfig (var aldaTecResp : DataAldaTecResp? = null, var youthAgeConfig : List<DataAgeConfig>? = null) : BaseData
