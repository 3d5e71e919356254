/*
 * Declares four callbacks for a custom subscription screen: a loaded order, a batch subscription
 * result with a remaining balance, a loaded chapter list, and a change to the chapter selection.
 * Objects marked nullable must be handled as possibly null by implementers.
 */
package com.solrino.read.subscribe.custom;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.common.DataOrder;
import com.solrino.read.network.data.DataBatchSubscriptions;
import com.solrino.read.page.entities.data.BookChapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Custom subscribe view.
 */
public interface CustomSubscribeView extends BaseView {

    void onOrderLoaded(@Nullable DataOrder order);

    void onBatchSubscribed(@Nullable DataBatchSubscriptions result, int remainBalance);

    void onChaptersLoaded(@Nullable List<BookChapter> chapters);

    /**
     * The selected list is marked non-null, so an implementation can iterate it without a null
     * check even when chapter is null.
     */
    void onChapterSelectionChanged(@Nullable BookChapter chapter,
                                   @NotNull List<BookChapter> selectedChapters,
                                   int totalPrice,
                                   boolean allSelected,
                                   boolean checked);
}
