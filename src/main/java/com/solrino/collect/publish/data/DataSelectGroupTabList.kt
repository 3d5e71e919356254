/*
 * Wraps a nullable, mutable list of group tabs as network data.
 */
package com.solrino.collect.publish.data

import com.solrino.base.network.BaseData

data class DataSelectGroupTabList(
     var tabList: MutableList<DataSelectGroupTab>? = null
) : BaseData
