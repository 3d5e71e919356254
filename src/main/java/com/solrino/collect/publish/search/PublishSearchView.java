/*
 * Callback contract a search screen implements so that its presenter can push content tabs and
 * activity tabs along with their totals.
 */
package com.solrino.collect.publish.search;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.publish.data.DataPublishActivityTab;
import com.solrino.collect.publish.data.DataPublishContentTab;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface PublishSearchView extends BaseView {

    /**
     * Every argument may be null, so implementations must handle a missing list, count or star
     * flag.
     */
    void showContentTabs(@Nullable List<DataPublishContentTab> data, @Nullable Integer totalCount, @Nullable Boolean isShowStar);

    void showActivityTabs(@Nullable List<DataPublishActivityTab> data, @Nullable Integer totalCount);

    void setRefreshing(@Nullable Boolean isShow);

    void hideLoading();

}
