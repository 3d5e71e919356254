package com.solrino.read.homepage.network.data

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

/**
 * 自动解锁的列表
 */
class DataBookAutoUnlock constructor(
    var list: List<DataBookAutoUnlockList>?,
    var offset: Int? = null,
    @SerializedName(value = "lastId", alternate = ["last_id"])
    var lastId: Int? = null,
) : BaseData
