/*
 * Wraps an optional playlet multimedia record together with a nullable isMore flag.
 */
package com.solrino.collect.search.data

import com.solrino.base.network.BaseData
import com.solrino.data.playlet.DataMultimediaPlayLetBean

data class DataSearchBestPlayLetBean(
    var multimediaResp: DataMultimediaPlayLetBean?,
    var isMore: Boolean?
) : BaseData {
    /**
     * Returns 0 when multimediaResp is null, so callers never see null.
     */
    fun getPlayLetId(): Long {
        return multimediaResp?.id ?: 0
    }

    /**
     * Also falls back to 0 when multimediaResp is missing.
     */
    fun getBizType(): Int {
        return multimediaResp?.bizType ?: 0
    }
}
