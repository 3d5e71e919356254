/*
 * Pairs a group tab name with an optional type code as network data.
 */
package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData

data class DataSelectGroupTab(
        var name: String = "",
        var type: Int? = null
) : BaseData
