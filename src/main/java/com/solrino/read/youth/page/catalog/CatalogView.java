/*
 * Page-state view that receives a chapter list and a book, either possibly null, plus an
 * isBookShelf flag.
 */
package com.solrino.read.youth.page.catalog;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.read.Book;
import com.solrino.read.page.entities.data.BookChapter;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface CatalogView extends PageStateView {

    void showCatalog(@Nullable List<BookChapter> bookChapters, @Nullable Book book, boolean isBookShelf);
}
