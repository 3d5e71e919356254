package com.solrino.read.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.read.Book

/*
 书籍排行榜列表
 */
data class DataRankBookList(
    var list: ArrayList<Book>? = null
) : BaseData
