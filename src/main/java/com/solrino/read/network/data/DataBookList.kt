/*
 * Carries a nullable list of books with offset and lastId values, both defaulting to zero.
 */
package com.solrino.read.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.read.Book

data class DataBookList constructor(
    var list: List<Book>?,
    var offset: Int = 0,
    var lastId: Int = 0
) : BaseData
