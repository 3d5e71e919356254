/*
 * Wraps a nullable list of DataPrinoLiaTab entries as one network data object.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

data class DataPrinoLiaTabList(val tabList: List<DataPrinoLiaTab>?) : BaseData
