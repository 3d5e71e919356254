/*
 * Holds a list of chapters with the novel's info, plus lastId and an offset that defaults to 0;
 * every field is nullable.
 */
package com.solrino.read.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.read.Book
import com.solrino.read.page.entities.data.BookChapter

data class DataChapterList(
    var chapter_list: List<BookChapter>? = null,
    var novel_info: Book? = null,
    var lastId: String? = null,
    var offset: Long? = 0L
) : BaseData
