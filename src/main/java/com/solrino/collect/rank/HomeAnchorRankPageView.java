/*
 * Page-level presenter contract: refresh, selected tab, history mode, paging state, load more and
 * rank id.
 */
package com.solrino.collect.rank;

import com.solrino.base.baseclass.Presenter;

public interface HomeAnchorRankPageView extends Presenter {
    void refreshContent();

    /**
     * 获取当前选中tab的index
     */
    int getTabIndex();

    boolean isHistoryMode();

    boolean hasMoreData();

    void loadMore();

    int getRankId();
}
