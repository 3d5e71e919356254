package com.solrino.data.config

import com.solrino.base.network.BaseData

/**
 * 登录引导配置
 */
data class DataGuideLogin(
    //时间
    val time: Int = 0,
    //关闭次数限制
    val count: Int = 0,
    //开关
    val playSwitch: Boolean = false
) : BaseData
