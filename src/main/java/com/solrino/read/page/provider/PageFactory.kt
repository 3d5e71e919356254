package com.solrino.read.page.provider

import com.solrino.read.page.ReadBook
import com.solrino.read.page.entities.TextChapter
import com.solrino.read.page.entities.TextPage

/**
 * The pages of the horizontal reader around the reading position: the current page, the next and
 * the one after, running on into the next chapter. Turning moves ReadBook's position, into the
 * next or previous chapter from a chapter's last or first page.
 */
class PageFactory(private val upContent: () -> Unit) {

    private val currentChapter: TextChapter?
        get() = ReadBook.curTextChapter

    private val pageIndex: Int
        get() = ReadBook.pageIndex

    private fun hasNextChapter() = ReadBook.durChapterIndex < ReadBook.chapterCount - 1

    private fun hasPrevChapter() = ReadBook.durChapterIndex > 0

    fun hasPrev(): Boolean = hasPrevChapter() || pageIndex > 0

    fun hasNext(): Boolean {
        val chapter = currentChapter ?: return hasNextChapter()
        return pageIndex < chapter.pageSize - 1 || hasNextChapter()
    }

    val currentPage: TextPage
        get() {
            val chapter = currentChapter ?: return TextPage(text = ReadBook.contentErrorMsg ?: "")
            return chapter.pages.getOrNull(pageIndex) ?: TextPage(title = chapter.title)
        }

    fun nextPage(): TextPage = pageAt(1)

    fun pageAfterNext(): TextPage = pageAt(2)

    /** The page offset pages after the current one, running on into the next chapter. */
    private fun pageAt(offset: Int): TextPage {
        val chapter = currentChapter ?: return TextPage()
        val index = pageIndex + offset
        chapter.pages.getOrNull(index)?.let { return it }
        return ReadBook.nextTextChapter?.pages?.getOrNull(index - chapter.pageSize) ?: TextPage()
    }

    /** Moves to the next page, into the next chapter from the last page. */
    fun turnNext(): Boolean {
        if (!hasNext()) return false
        val chapter = currentChapter
        if (chapter == null || pageIndex >= chapter.pageSize - 1) {
            ReadBook.moveToNextChapter(true)
        } else {
            ReadBook.setPageIndex(pageIndex + 1)
            upContent()
        }
        return true
    }

    /** Moves to the previous page, onto the previous chapter's last page from the first. */
    fun turnPrevious(): Boolean {
        if (!hasPrev()) return false
        if (pageIndex <= 0) {
            ReadBook.moveToPrevChapter(true)
        } else {
            ReadBook.setPageIndex(pageIndex - 1)
            upContent()
        }
        return true
    }

    /** Opens the chapter at chapterIndex at its first page. */
    fun goToChapter(chapterIndex: Int): Boolean {
        if (chapterIndex !in 0 until ReadBook.chapterCount) return false
        ReadBook.durChapterIndex = chapterIndex
        ReadBook.durChapterPos = 0
        ReadBook.clearCurrentChapters()
        ReadBook.loadContent(resetPage = true, upContent = true)
        return true
    }
}
