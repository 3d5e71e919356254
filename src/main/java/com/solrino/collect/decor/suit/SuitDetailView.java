/*
 * View contract for a suit detail page: it shows the suit detail and its decor ids with a fans
 * count, reports a failure code, and hides loading.
 */
package com.solrino.collect.decor.suit;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.decor.DataSuitDetail;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SuitDetailView extends BaseView {
    void showSuitDetail(@Nullable DataSuitDetail dataSuitDetail);

    void showSuitItems(int tabId, @Nullable List<Long> decorList, @NotNull String fansCount);

    void onPageFail(int code);

    boolean isViewActive();

    void hideLoading();
}
