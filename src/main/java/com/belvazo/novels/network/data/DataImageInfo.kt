/*
 * Network image description holding a URL, height and width, all defaulted.
 */
package com.belvazo.novels.network.data

import com.solrino.base.network.BaseData

data class DataImageInfo(
    var url: String? = "",
    var height: Int = 0,
    var width: Int = 0
) : BaseData
