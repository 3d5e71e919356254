/*
 * Filter view contract for the book store: receives a tag list and a category list, each possibly
 * null, through separate calls.
 */
package com.solrino.read.homepage.bookstore;

import com.solrino.base.baseclass.BaseView;
import com.solrino.read.homepage.network.data.DataBookCategory;
import com.solrino.read.homepage.network.data.DataBookTag;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface BookStoreFilterView extends BaseView {
    void showTags(@Nullable List<DataBookTag> list);
    void showCategories(@Nullable List<DataBookCategory> categoryList);
}
