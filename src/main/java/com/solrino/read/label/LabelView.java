/*
 * View contract for a label book list page. It sets a title and label config, replaces or appends
 * books, and switches between empty, network error and content states. It also drives the refresh,
 * load-more, footer and has-more indicators.
 */
package com.solrino.read.label;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.read.Book;
import com.solrino.read.homepage.network.data.DataBookLabelConfig;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * showBooks accepts a null list but appendBooks requires a non-null one, so callers must
 * null-check before appending.
 */
public interface LabelView extends BaseView {
    /**
     * 展示标题。
     */
    void showTitle(@Nullable String categoryName);

    /**
     * 展示标签配置信息。
     */
    void showLabelConfig(@Nullable DataBookLabelConfig config);

    /**
     * 展示列表内容。
     */
    void showBooks(@Nullable List<Book> updateList);

    /**
     * 追加列表内容。
     */
    void appendBooks(@NotNull List<Book> updateList);

    /**
     * 展示空态。
     */
    void showEmpty();

    /**
     * 展示网络错误态。
     */
    void showNetworkError();

    /**
     * 展示内容态。
     */
    void showContent();

    /**
     * 停止刷新态。
     */
    void setRefreshing(boolean refreshing);

    /**
     * 停止加载更多。
     */
    void setLoadingMore(boolean load);

    /**
     * 隐藏刷新加载。
     */
    void hideLoading();

    /**
     * 设置尾部是否更多。
     */
    void setHasMore(boolean hasMore);

    /**
     * 设置尾部是否可见。
     */
    void setFooterVisible(boolean visible);

    /**
     * 完成刷新加载。
     */
    void finishLoading();
}
