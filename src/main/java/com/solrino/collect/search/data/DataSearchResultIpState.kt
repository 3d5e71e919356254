/*
 * Pairs an IP's info with its goods list; each field reads either the snake_case or the camelCase
 * JSON key through Gson alternates.
 */
package com.solrino.collect.search.data

import com.google.gson.annotations.SerializedName

data class DataSearchResultIpState(
    @SerializedName(value = "ip_info", alternate = ["ipInfo"])
    var ipInfo: DataSearchIp?,
    @SerializedName(value = "ip_goods_list", alternate = ["ipGoodsList"])
    var ipGoodsList: List<DataSearchIpItem>?
)
