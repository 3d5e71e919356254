package com.solrino.read.homepage.bookstore;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.read.DataBookCategory;
import com.solrino.data.read.DataBookTag;

import java.util.List;

import oj.e_2;

/**
 * Filter panel view; tags and categories arrive through separate calls.
 */
public interface BookStoreFilterView extends BaseView {
    void showTags(@e_2 List<DataBookTag> list);
    void showCategories(@e_2 List<DataBookCategory> categoryList);
}
