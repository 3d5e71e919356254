/*
 * Carries one page of all-star discovery items with a background image URL and a more-pages flag.
 */
package com.solrino.data.live

import com.solrino.base.network.BaseData
import com.solrino.data.recommend.DataDiscoveryBean

class DataLiveAllStar(
    var backgroundUrl: String? = null, var hasNextPage: Boolean? = null,
    var dataList: List<DataDiscoveryBean>? = null
) : BaseData
