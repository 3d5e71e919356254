/*
 * Data class wrapping one nullable DataPartyInfo list, null by default.
 */
package com.solrino.data.party

import com.solrino.base.network.BaseData

data class DataTopicList(
    var activityList: List<DataPartyInfo>? = null,
) : BaseData
