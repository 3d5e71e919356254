/*
 * Declares the calls made on a reader screen. They cover book and chapter display, progress, the
 * menu, tooltips, loading and error states, order results, comments, scroll state, night mode and
 * scroll pages. Most object parameters are nullable, so implementations must cope with a null
 * book, chapter, order, comment or tooltip.
 */
package com.solrino.read.ui;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.comment.DataComment;
import com.solrino.data.common.DataOrder;
import com.solrino.data.radio.DataTooltipResp;
import com.solrino.data.read.Book;
import com.solrino.read.page.entities.data.BookChapter;
import com.solrino.read.page.entities.data.ScrollPageInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReaderView extends BaseView {

    void showBookInfo();

    void showBook(@Nullable Book book);

    void updateProgress(int position);

    void hideMenu();

    void showTooltip(@Nullable DataTooltipResp data);

    void showLoadingState();

    /**
     * resultCode arrives with a chapter and an order that may each be null, so an implementation
     * cannot count on either being present.
     */
    void showOrderResult(int resultCode,
                         @Nullable BookChapter chapter,
                         @Nullable DataOrder order);

    void showComment(@Nullable DataComment dataComment);

    void refreshChapters();

    void showChapter(@Nullable BookChapter chapter);

    void hideLoading();

    void showError(boolean error, @Nullable String message);

    void updateScrollState(boolean canScrollLeft, boolean canScrollRight);

    void setNightMode(boolean isNightMode);

    void showScrollPages(@NotNull List<ScrollPageInfo> pages, int index);
}
