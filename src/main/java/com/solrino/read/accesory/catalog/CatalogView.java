package com.solrino.read.accesory.catalog;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.read.Book;
import com.solrino.read.page.entities.data.BookChapter;

import java.util.List;

import oj.e_2;

/**
 * Catalogue view; chapters arrive together with the Book they belong to.
 */
public interface CatalogView extends BaseView {
    void setLoading(boolean isLoading);

    void showChapters(@e_2 List<BookChapter> chapters, @e_2 Book book);
}
