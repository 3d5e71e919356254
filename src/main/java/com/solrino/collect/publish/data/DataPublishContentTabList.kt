/*
 * Wraps a nullable, mutable list of content tabs as network data.
 */
package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData

data class DataPublishContentTabList(
    var tabList: MutableList<DataPublishContentTab>? = null
) : BaseData
