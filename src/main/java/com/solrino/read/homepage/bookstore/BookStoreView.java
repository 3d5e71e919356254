/*
 * Page-state view for the book store: shows a book list with a notice-book flag and, separately,
 * the category list.
 */
package com.solrino.read.homepage.bookstore;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.read.Book;
import com.solrino.read.homepage.network.data.DataBookCategory;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface BookStoreView extends PageStateView {
    void showBooks(@Nullable List<Book> bookList, boolean isNoticeBook);
    void showCategories(@Nullable List<DataBookCategory> dataBookCategories);
}
