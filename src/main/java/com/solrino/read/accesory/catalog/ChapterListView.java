/*
 * Page-state view for chapter lists; each call brings the chapters, the book, and a hasMore flag.
 */
package com.solrino.read.accesory.catalog;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.read.Book;
import com.solrino.read.page.entities.data.BookChapter;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ChapterListView extends PageStateView {

    void showChapterList(@Nullable List<BookChapter> chapters, @Nullable Book bookName, boolean hasMore);
}
