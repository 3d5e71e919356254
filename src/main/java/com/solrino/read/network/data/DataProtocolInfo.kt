package com.solrino.read.network.data

import com.solrino.base.network.BaseData

//章节协议信息

data class DataProtocolInfo(
    var title : String? = "",
    var content: String? = ""
):BaseData
