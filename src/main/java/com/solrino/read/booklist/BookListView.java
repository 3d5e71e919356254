package com.solrino.read.booklist;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.read.Book;

import java.util.List;

import oj.e_2;

/**
 * List page view with separate calls for the first load, appended pages and the refresh indicator.
 */
public interface BookListView extends PageStateView {
    void showBooks(@e_2 List<Book> bookList);
    void appendBooks(@e_2 List<Book> bookList);
    void setRefreshing(boolean refreshing);
}
