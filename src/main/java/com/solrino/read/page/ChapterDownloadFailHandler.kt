package com.solrino.read.page

import com.solrino.read.page.entities.data.BookChapter
import kotlinx.coroutines.CoroutineScope

class ChapterDownloadFailHandler(private val chapter: BookChapter) {

    /**
     * Retries with appendFlag and resetPageFlag both false, whatever the failed load used.
     */
    fun invoke(scope: CoroutineScope) {
        ReadBook.logMessage("章节下载失败")
        ReadBook.retryChapterLoad(chapter = chapter, appendFlag = false, resetPageFlag = false)
    }
}
