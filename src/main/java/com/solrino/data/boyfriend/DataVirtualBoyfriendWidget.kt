/*
 * Response data carrying two nullable strings, a picture URL and a link URL.
 */
package com.solrino.data.boyfriend

import com.solrino.base.network.BaseData

data class DataVirtualBoyfriendWidget(
    val virtualBoyfriendPictureUrl: String?,
    val virtualBoyfriendUrl: String?
) : BaseData
