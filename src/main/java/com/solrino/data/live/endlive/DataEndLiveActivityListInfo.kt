/*
 * Holds end-of-live activity data: whether to show an entrance, its text, a page URL and an
 * activity list, defaulting to false or null.
 */
package com.solrino.data.live.endlive

import com.solrino.base.network.BaseData

data class DataEndLiveActivityListInfo(
        var showEntrance: Boolean = false,
        var entranceDesc: String? = null,
        var activityH5Url: String? = null,
        var activityList: List<DataEndLiveActivityInfo>? = null
) : BaseData
