package com.solrino.read.page.provider

import com.solrino.data.read.Book
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.entities.data.BookChapter

/**
 * Turns a chapter's downloaded text into the paragraphs the page layout takes: one per non-blank
 * line, trimmed and indented, the chapter title first when includeTitle is set.
 */
class BookProvider(val novelTitle: String, val bookSourceUrl: String) {

    fun parseContent(chapter: BookChapter, content: String, includeTitle: Boolean): List<String> {
        val paragraphs = ArrayList<String>()
        if (includeTitle) paragraphs.add(chapter.chapter_title)
        content.lines().forEach { line ->
            val text = line.trim()
            if (text.isNotEmpty()) paragraphs.add(ReadBookConfig.paragraphIndent + text)
        }
        return paragraphs
    }

    companion object {
        fun forBook(novelTitle: String, bookSourceUrl: String): BookProvider =
            BookProvider(novelTitle, bookSourceUrl)

        fun create(book: Book): BookProvider = forBook(book.title, book.novel_id.toString())
    }
}
