/*
 * Success response for welfare collection, holding an optional image that defaults to null.
 */
package com.belvazo.novels.network.data

import com.solrino.base.network.BaseData

data class DataReceiveWelfareSuccess(
    var collect_success_img: DataImageInfo? = null
) : BaseData
