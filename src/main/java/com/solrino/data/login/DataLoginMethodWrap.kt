/*
 * Wraps a single DataLoginMethod under the resp field as BaseData.
 */
package com.solrino.data.login

import com.solrino.base.network.BaseData

data class DataLoginMethodWrap(
    val resp: DataLoginMethod
) :BaseData
