package com.solrino.data.common

import com.solrino.base.network.BaseData

/**
 * H5 已安装应用包名
 */
data class DataH5Installed(val packName: String?) : BaseData
