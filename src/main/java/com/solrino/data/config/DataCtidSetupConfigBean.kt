package com.solrino.data.config

import com.solrino.base.network.BaseData

// 三方图文免密登录配置data
class DataCtidSetupConfigBean : BaseData {
    /**
     * Defaults to false, so the option stays hidden unless set.
     */
    var visible: Boolean = false // 是否可见
    var orgID: String = "" // 申请CTID
    var androidAppID: String = "" // Android appID
    var type: Int = 1 // 配置类型
    var helpUrl: String = ""
}
