/*
 * Paged list screen for RadioDramaListPresenter: takes the biz type, replaces its content with
 * page 1, then appends later pages.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.network.BaseData;

import java.util.List;

public interface RecommendListView extends PageStateView {

    void setBizType(int bizType);

    <T extends BaseData> void showFirstPage(List<T> list);

    <T extends BaseData> void appendPage(List<T> list);
}
