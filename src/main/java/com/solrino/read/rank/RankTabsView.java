/*
 * View that shows a list of rank category tabs, which may be null, or shows an empty state
 * instead.
 */
package com.solrino.read.rank;

import com.solrino.base.baseclass.BaseView;
import com.solrino.read.network.data.DataRankTab;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public interface RankTabsView extends BaseView {
    /**
     * 展示榜单分类列表。
     */
    void showTabs(@Nullable ArrayList<DataRankTab> dataList);

    /**
     * 展示空态。
     */
    void showEmpty();
}
