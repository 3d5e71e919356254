/*
 * Gson-mapped IP entry in search results, holding a subscription flag, id, name, banner and two
 * optional jump URLs, one read from the app_-prefixed key.
 */
package com.solrino.collect.search.data

import com.google.gson.annotations.SerializedName

data class DataSearchIp(
    @SerializedName("is_subscribe")
    var isSubscribe: Boolean,
    @SerializedName("id")
    var ipId: Long?,
    @SerializedName("ip_name")
    var ipName: String?,
    @SerializedName("ip_banner")
    var ipBanner: String?,
    @SerializedName("app_resource_state_jump_url")
    var appResourceStateJumpUrl: String? = null,
    @SerializedName("resource_state_jump_url")
    var resourceStateJumpUrl: String? = null
)
