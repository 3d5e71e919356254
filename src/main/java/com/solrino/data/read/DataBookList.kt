/*
 * A possibly null book list together with an offset and last id.
 */
package com.solrino.data.read

import com.solrino.base.network.BaseData

data class DataBookList(
    var list: List<Book>?,
    var offset: Int = 0,
    var lastId: String? = null
) : BaseData
