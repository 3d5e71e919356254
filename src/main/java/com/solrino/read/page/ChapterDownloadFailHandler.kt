package com.solrino.read.page

import com.solrino.read.page.entities.data.BookChapter
import kotlinx.coroutines.CoroutineScope

class ChapterDownloadFailHandler(private val chapter: BookChapter) {

    /**
     * Retries with resetPage and upContent both false, whatever the failed load used.
     */
    fun invoke(scope: CoroutineScope) {
        ReadBook.logMessage("章节下载失败")
        ReadBook.downloadChapter(bookChapter = chapter, resetPage = false, upContent = false)
    }
}
