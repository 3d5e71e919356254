/*
 * Holds one navigation bar entry; none of its three fields has a default, so callers must pass
 * each, even as null.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

class DataNvgBarResp(
    var bizType: String?,
    var businessType: Int?,
    var name: String?,
) : BaseData {
    companion object {
        const val NVG_TYPE_DOWNLOAD: Int = 1
        const val NVG_TYPE_COLLECT: Int = 2
        const val NVG_TYPE_PURCHASE: Int = 3
        const val NVG_TYPE_HISTORY: Int = 4
    }
}
