package com.solrino.read.homepage.bookshelf;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.read.Book;

import java.util.List;

import oj.e_2;

public interface BookshelfView extends BaseView {
    /**
     * isEmptyShelf travels with the list, apart from showEmpty.
     */
    void showBooks(@e_2 List<Book> bookList, boolean isEmptyShelf);
    void showEmpty();
}
