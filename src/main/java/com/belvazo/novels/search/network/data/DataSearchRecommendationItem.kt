/*
 * Search recommendation entry whose integer is_link flag is interpreted by isLink().
 */
package com.belvazo.novels.search.network.data

import com.solrino.base.network.BaseData

/**
 * 搜索推荐的
 *
 */
class DataSearchRecommendationItem(var id: Long? = 0,
                                   var title: String? = null,
                                   var is_link: Int? = 0,
                                   var link_url: String? = null) : BaseData {

    fun isLink(): Boolean {
        // Only the value 1 counts as a link, so null or any other number returns false.
        return is_link?.let { return it == 1 } ?: false
    }


}
