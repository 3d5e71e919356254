package com.solrino.read.accesory.catalog;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.read.Book;
import com.solrino.read.page.entities.data.BookChapter;

import java.util.List;

import oj.e_2;

public interface ChapterListView extends PageStateView {

    /**
     * bookName is a Book object; hasMore flags whether further pages exist.
     */
    void showChapterList(@e_2 List<BookChapter> chapters, @e_2 Book bookName, boolean hasMore);
}
