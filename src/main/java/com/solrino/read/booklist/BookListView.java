/*
 * Page-state view for a book list, with separate calls to show a list, append more books, and
 * toggle the refreshing indicator.
 */
package com.solrino.read.booklist;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.read.Book;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface BookListView extends PageStateView {
    void showBooks(@Nullable List<Book> bookList);
    void appendBooks(@Nullable List<Book> bookList);
    void setRefreshing(boolean refreshing);
}
