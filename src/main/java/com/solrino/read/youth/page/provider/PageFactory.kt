package com.solrino.read.youth.page.provider

import com.solrino.read.page.entities.TextPage
import com.solrino.read.youth.page.YouthReadBook
import com.solrino.read.youth.page.format

/**
 * The pages around the reading position: the current page, the next and the one after, across the
 * end of the current chapter into the next. Turning moves YouthReadBook's position.
 */
class PageFactory(private val dataSource: ChapterProvider) {

    private val pageIndex: Int
        get() = dataSource.pageIndex

    private fun hasNextChapter() = YouthReadBook.chapterIndex < YouthReadBook.chapterCount - 1

    private fun hasPrevChapter() = YouthReadBook.chapterIndex > 0

    fun hasPrev(): Boolean = hasPrevChapter() || pageIndex > 0

    fun hasNext(): Boolean {
        val chapter = dataSource.currentChapter ?: return hasNextChapter()
        return pageIndex < chapter.pageSize - 1 || hasNextChapter()
    }

    fun hasPreviousPage(): Boolean = hasPrev()

    fun hasNextPage(): Boolean = hasNext()

    fun hasPageAfterNext(): Boolean {
        val chapter = dataSource.currentChapter ?: return false
        if (pageIndex + 2 < chapter.pageSize) return true
        val next = dataSource.nextChapter ?: return false
        // The page after next is in the next chapter: its first or second page.
        return if (pageIndex + 1 < chapter.pageSize) next.pageSize > 0 else next.pageSize > 1
    }

    val currentPage: TextPage
        get() {
            val chapter = dataSource.currentChapter
                ?: return TextPage(text = YouthReadBook.emptyMsg ?: "").format()
            return chapter.pages.getOrNull(pageIndex) ?: TextPage(title = chapter.title)
        }

    fun nextPage(): TextPage = pageAt(1)

    fun pageAfterNext(): TextPage = pageAt(2)

    /** The page offset pages after the current one, running on into the next chapter. */
    private fun pageAt(offset: Int): TextPage {
        val chapter = dataSource.currentChapter ?: return TextPage()
        val index = pageIndex + offset
        chapter.pages.getOrNull(index)?.let { return it }
        return dataSource.nextChapter?.pages?.getOrNull(index - chapter.pageSize) ?: TextPage()
    }

    /** Moves to the next page, into the next chapter from the last page. */
    fun turnNext(upContent: Boolean): Boolean {
        if (!hasNext()) return false
        val chapter = dataSource.currentChapter
        if (chapter == null || pageIndex >= chapter.pageSize - 1) {
            YouthReadBook.nextChapter(upContent)
        } else {
            YouthReadBook.updateReadPos(pageIndex + 1)
            if (upContent) dataSource.updateContent(0, false)
        }
        return true
    }

    /** Moves to the previous page, onto the previous chapter's last page from the first. */
    fun turnPrevious(upContent: Boolean): Boolean {
        if (!hasPrev()) return false
        if (pageIndex <= 0) {
            YouthReadBook.prevChapter(upContent)
        } else {
            YouthReadBook.updateReadPos(pageIndex - 1)
            if (upContent) dataSource.updateContent(0, false)
        }
        return true
    }
}
