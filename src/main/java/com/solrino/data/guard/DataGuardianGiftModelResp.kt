/*
 * Holds a guardian gift response for Gson; remainTime is read from either the "remainTime" or "rt"
 * key.
 */
package com.solrino.data.guard

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

data class DataGuardianGiftModelResp (

    /**
     * 剩余有效期
     */
    @SerializedName(value = "remainTime", alternate = ["rt"])
    var remainTime: Long = 0L,

    /**
     * 是否有未领取的守护礼物
     * 0:没有 1:有
     */
    var unClaimAmount:Int = 0

) : BaseData
