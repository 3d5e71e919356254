/*
 * Wraps a nullable list of DataAttribute entries as one network data object.
 */
package com.solrino.person.network.data

import com.solrino.base.network.BaseData

data class DataAttributeResp(val attributeResp: List<DataAttribute>? = null) : BaseData
