/*
 * Page-state view that shows recommend books; each call passes an isRefresh flag together with a
 * book list that may be null.
 */
package com.solrino.read.recommend;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.data.read.Book;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public interface RecommendListView extends PageStateView {
    /**
     * 展示推荐列表内容。
     */
    void showBooks(boolean isRefresh, @Nullable ArrayList<Book> recommendList);
}
