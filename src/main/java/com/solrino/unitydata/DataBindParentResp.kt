/*
 * Wraps a single DataBindType value, the bound item's kind and data.
 */
package com.solrino.unitydata

data class DataBindParentResp(
    val type: DataBindType,
)
