/*
 * Carries a tab's id, title, rank position and scheme as a BaseData value.
 */
package com.solrino.read.page.entities.data

import com.solrino.base.network.BaseData

data class BookHonorInfo(
    var tab_id: Int = 0,
    var tab_title: String = "",
    var rank_position: Int = 0,
    var scheme: String = ""
) : BaseData
