/*
 * Response payload holding a nullable list of book categories. getList returns the same reference
 * that setList stored, so callers must null-check it.
 */
package com.solrino.read.homepage.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.read.homepage.network.data.DataBookCategory;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DataBookCategoryList implements BaseData {
    @Nullable
    private List<DataBookCategory> list;

    @Nullable
    public final List<DataBookCategory> getList() {
        return list;
    }

    public final void setList(@Nullable List<DataBookCategory> list) {
        this.list = list;
    }
}
