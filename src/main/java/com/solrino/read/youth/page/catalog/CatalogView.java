package com.solrino.read.youth.page.catalog;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.read.Book;
import com.solrino.read.page.entities.data.BookChapter;

import java.util.List;

import oj.e_2;

public interface CatalogView extends PageStateView {

    /**
     * Chapter list and book arrive together in one call; isBookShelf is passed through as given.
     */
    void showCatalog(@e_2 List<BookChapter> bookChapters, @e_2 Book book, boolean isBookShelf);
}
