/*
 * Handles the reply to a chapter-info request. On success it merges the returned data into the
 * chapter and the current book, starts the chapter download and notifies ReadBook.callback. On
 * error it starts the download anyway. Both paths return at once when ReadBook.readEnabled is
 * false.
 */
package com.solrino.read.page

import app.api.model.BookChapterResponse
import com.solrino.base.network.BaseResponseObserver
import com.solrino.read.page.entities.data.BookChapter

class ChapterInfoCallback(
    private val chapter: BookChapter,
    private val appendFlag: Boolean,
    private val resetPageFlag: Boolean
) : BaseResponseObserver<BookChapterResponse>() {

    override fun onErrorResult(throwable: Throwable) {
        if (!ReadBook.readEnabled) return
        ReadBook.downloadChapter(bookChapter = chapter, resetPage = appendFlag, upContent = resetPageFlag)
    }

    override fun onSuccess(response: BookChapterResponse?) {
        if (!ReadBook.readEnabled) return
        // A null or unsuccessful response, or null data, ends here with no download, unlike the
        // error path.
        if (response?.isSuccess == true) {
            response.data?.let {
                chapter.updateChapterInfo(it)
                // Read before updateSomeBookStatus so the old collect flag can be compared with
                // the new one; a missing book counts as false.
                val needSetOldIsCollect = ReadBook.book?.is_collect ?: false
                ReadBook.book?.updateSomeBookStatus(it.novel_auto_subscribe_status, it.is_collect)
                ReadBook.downloadChapter(bookChapter = chapter, resetPage = appendFlag, upContent = resetPageFlag)
                if (needSetOldIsCollect != it.is_collect) ReadBook.callback?.onShelfStatusLoaded(it)
                if (chapter.index == ReadBook.durChapterIndex) ReadBook.callback?.onPageChanged()
                if (it.use_orange > 0) ReadBook.callback?.onChapterLoadFailed(it)
            }
        }
    }
}
