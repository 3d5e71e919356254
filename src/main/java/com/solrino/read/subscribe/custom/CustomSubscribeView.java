package com.solrino.read.subscribe.custom;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.common.DataOrder;
import com.solrino.read.network.data.DataBatchSubscriptions;
import com.solrino.read.page.entities.data.BookChapter;

import java.util.List;

import oj.d_2;
import oj.e_2;

/**
 * Custom subscribe view.
 */
public interface CustomSubscribeView extends BaseView {

    void onOrderLoaded(@e_2 DataOrder order);

    void onBatchSubscribed(@e_2 DataBatchSubscriptions result, int remainBalance);

    void onChaptersLoaded(@e_2 List<BookChapter> chapters);

    /**
     * Passes the toggled chapter together with the whole current selection, its summed price and
     * whether every chapter is now selected.
     */
    void onChapterSelectionChanged(@e_2 BookChapter chapter,
                                   @d_2 List<BookChapter> selectedChapters,
                                   int totalPrice,
                                   boolean allSelected,
                                   boolean checked);
}
