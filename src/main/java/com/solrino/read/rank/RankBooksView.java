/*
 * Page-state view that shows a list of rank books; the list may be null.
 */
package com.solrino.read.rank;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.read.Book;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public interface RankBooksView extends PageStateView {
    /**
     * 展示榜单书籍列表。
     */
    void showBooks(@Nullable ArrayList<Book> dataList);
}
