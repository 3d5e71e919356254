/*
 * Welfare collection response with an optional main image, a numeric status and tip text.
 */
package com.belvazo.novels.network.data

import com.solrino.base.network.BaseData

data class DataReceiveWelfareInfo(
    var main_view: DataImageInfo? = null,
    var collect_status: Int = 0,
    var tips_text: String = ""
) : BaseData {
    companion object {
        /**
         * Named codes for collect_status; its default 0 matches none of them.
         */
        const val STATUS_RECEIVED: Int = 1
        const val STATUS_MISMATCH: Int = 2
        const val STATUS_HAVE_RECEIVED: Int = 3 // 已领取
    }
}
