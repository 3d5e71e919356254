/*
 * Bookshelf view contract: shows a book list with a flag for an empty shelf, or an empty state.
 */
package com.solrino.read.homepage.bookshelf;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.read.Book;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface BookshelfView extends BaseView {
    void showBooks(@Nullable List<Book> bookList, boolean isEmptyShelf);
    void showEmpty();
}
