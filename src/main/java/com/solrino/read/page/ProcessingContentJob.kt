/*
 * Turns downloaded chapter text into a laid-out chapter and hands it to ReadBook. Parsing and
 * layout run in the caller's coroutine context. Delivery then switches to the main dispatcher,
 * where it is dropped if reading was disabled in the meantime.
 */
package com.solrino.read.page

import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.page.provider.BookProvider
import com.solrino.read.page.provider.ReadPageProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProcessingContentJob(
    private val chapter: BookChapter,
    private val text: String,
    private val resetPageFlag: Boolean,
    private val appendFlag: Boolean
) {

    suspend fun invoke(scope: CoroutineScope) {
        // Makes sure a placeholder cachedTextChapter exists before parsing; an existing one is
        // kept.
        if (ReadBook.cachedTextChapter == null) {
            ReadBook.cachedTextChapter = ReadPageProvider.createEmptyChapter()
        }
        val content = BookProvider.forBook(
            novelTitle = chapter.novel_title,
            bookSourceUrl = chapter.novel_id.toString()
        ).parseContent(chapter = chapter, content = text, includeTitle = false)
        // With no current book, the parsed content is discarded and nothing is delivered.
        val book = ReadBook.book ?: return
        val textChapter = ReadPageProvider.getTextChapter(
            book = book,
            bookChapter = chapter,
            content = content,
            chapterSize = ReadBook.chapterCount
        )
        withContext(Dispatchers.Main) {
            if (!ReadBook.readEnabled) return@withContext
            // A pageAnim of 3 routes to onScrollChapterLoaded, which takes neither flag; any other
            // value passes both flags to onChapterContentLoaded.
            if (ReadBookConfig.pageAnim == 3) {
                ReadBook.onScrollChapterLoaded(chapter, textChapter)
            } else {
                ReadBook.onChapterContentLoaded(
                    bookChapter = chapter,
                    textChapter = textChapter,
                    resetPage = resetPageFlag,
                    upContent = appendFlag
                )
            }
        }
    }
}
