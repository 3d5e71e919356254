package com.solrino.data.recommend

import com.solrino.base.network.BaseData

/**
 * 页面模块信息
 * @param moduleId 模块id
 * @param moduleName 模块名称
 */
class ReportModuleInfo : BaseData {
    /**
     * All fields start at zero or blank until assigned.
     */
    var moduleId = 0L
    var moduleIndex = 0
    var moduleType = 0
    var moduleName = ""
}
