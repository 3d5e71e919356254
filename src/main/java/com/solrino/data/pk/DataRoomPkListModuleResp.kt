/*
 * Holds PK session goals and completed counts plus a jump route, where Gson reads each field under
 * its full name or a short alternate such as gis.
 */
package com.solrino.data.pk

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

/**
 * Because every parameter has a default, Kotlin gives this class a no-argument constructor, so
 * fields absent from the JSON keep 0 or null.
 */
data class DataRoomPkListModuleResp(
        @SerializedName(value = "goalInviteSession", alternate = ["gis"])
        var goalInviteSession: Int = 0,//主播pk任务目标次数
        @SerializedName(value = "completeInviteSession", alternate = ["cis"])
        var completeInviteSession: Int = 0,//主播已完成pk次数
        @SerializedName(value = "goalWinSession", alternate = ["gws"])
        var goalWinSession: Int = 0,//用户pk任务目标次数
        @SerializedName(value = "completeWinSession", alternate = ["cws"])
        var completeWinSession: Int = 0,
        @SerializedName(value = "schemeUrl", alternate = ["su"])
        var schemeUrl: String? = null,//跳转路由
) : BaseData
