package com.solrino.read.ui;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.comment.DataComment;
import com.solrino.data.common.DataOrder;
import com.solrino.data.radio.DataTooltipResp;
import com.solrino.data.read.Book;
import com.solrino.read.page.entities.data.BookChapter;
import com.solrino.read.page.entities.data.ScrollPageInfo;

import java.util.List;

import oj.d_2;
import oj.e_2;

public interface ReaderView extends BaseView {

    void showBookInfo();

    void showBook(@e_2 Book book);

    void updateProgress(int position);

    void hideMenu();

    void showTooltip(@e_2 DataTooltipResp data);

    void showLoadingState();

    /**
     * resultCode tells which outcome applies; the chapter and order describe the purchase it
     * concerns.
     */
    void showOrderResult(int resultCode,
                         @e_2 BookChapter chapter,
                         @e_2 DataOrder order);

    void showComment(@e_2 DataComment dataComment);

    void refreshChapters();

    void showChapter(@e_2 BookChapter chapter);

    void hideLoading();

    /**
     * error switches the error state on or off; message is the text shown with it.
     */
    void showError(boolean error, @e_2 String message);

    void updateScrollState(boolean canScrollLeft, boolean canScrollRight);

    void setNightMode(boolean isNightMode);

    /**
     * index picks which of the given pages is shown first.
     */
    void showScrollPages(@d_2 List<ScrollPageInfo> pages, int index);
}
