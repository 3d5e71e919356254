/*
 * Declares what a presenter can ask of a paged radio-drama list: replace the list or append a page
 * to it (both lists may be null), report current page and page size as nullable integers, toggle
 * refreshing, and show empty or loading states.
 */
package com.solrino.person.listen;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDrama;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface ListenView extends BaseView {
    void showRadioDramas(@Nullable List<? extends DataRadioDrama> list);

    void setRefreshing(boolean isRefreshing);

    void showPageInfo(@Nullable Integer currentPage, @Nullable Integer pageSize);

    void showEmpty();

    /**
     * The page number is nullable, like the list, so implementations must accept a missing page.
     */
    void appendRadioDramas(@Nullable List<? extends DataRadioDrama> list,
                           @Nullable Integer page);

    void showLoading();
}
