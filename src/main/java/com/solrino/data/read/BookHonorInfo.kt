/*
 * Describes a book's rank position in a titled tab, with scheme.
 */
package com.solrino.data.read

import com.solrino.base.network.BaseData

data class BookHonorInfo(
    var tab_id: Int = 0,
    var tab_title: String = "",
    var rank_position: Int = 0,
    var scheme: String = ""
) : BaseData
