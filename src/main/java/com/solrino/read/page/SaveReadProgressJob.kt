/*
 * Builds a chapter reading record for the current book and saves it through BookDBHelper. It
 * captures ReadBook.durChapterPos at the moment it runs.
 */
package com.solrino.read.page

import android.text.TextUtils
import com.solrino.db.data.DataBookChapterRecordDB
import com.solrino.read.page.db.BookDBHelper
import kotlinx.coroutines.CoroutineScope

class SaveReadProgressJob(
    private val chapterId: Long,
    private val chapterName: String,
    private val txtUpdateTime: String
) {

    fun invoke(scope: CoroutineScope) {
        val book = ReadBook.book ?: return
        // A chapterId of 0, like a missing book, saves nothing.
        if (chapterId == 0L) return
        // The record id is derived from the book's novel_id rather than chapterId; an empty result
        // skips the save.
        val recordId = ReadBook.chapterIdToString(chapterId = book.novel_id)
        if (TextUtils.isEmpty(recordId)) return
        val record = DataBookChapterRecordDB().also { record ->
            record.id = recordId
            record.bookId = book.novel_id
            record.bookName = book.title
            record.chapterId = chapterId
            record.chapterName = chapterName
            record.chapterReadPosition = ReadBook.durChapterPos
            record.txtUpdateTime = txtUpdateTime
        }
        BookDBHelper.saveRecord(record)
    }
}
