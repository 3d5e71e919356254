/*
 * View contract for the category page: a presenter can push category groups, which may be null,
 * switch the loading state on or off, and report a load error.
 */
package com.solrino.read.homepage.category;

import com.solrino.base.baseclass.BaseView;
import com.solrino.read.network.data.DataCategoryGroup;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface CategoryView extends BaseView {
    /**
     * 显示分类组列表。
     */
    void showCategories(@Nullable List<DataCategoryGroup> groups);

    /**
     * 更新加载状态。
     */
    void setLoading(boolean isLoading);

    /**
     * 显示加载错误。
     */
    void showError();
}
