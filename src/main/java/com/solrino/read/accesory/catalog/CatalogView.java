/*
 * Catalogue view contract: toggles a loading state and shows the chapter list together with its
 * book, both possibly null.
 */
package com.solrino.read.accesory.catalog;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.read.Book;
import com.solrino.read.page.entities.data.BookChapter;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface CatalogView extends BaseView {
    void setLoading(boolean isLoading);

    void showChapters(@Nullable List<BookChapter> chapters, @Nullable Book book);
}
