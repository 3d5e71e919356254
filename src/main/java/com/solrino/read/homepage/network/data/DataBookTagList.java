/*
 * Response payload holding a nullable list of book tags. getList returns exactly the reference
 * given to setList, so callers must handle null.
 */
package com.solrino.read.homepage.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.read.homepage.network.data.DataBookTag;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DataBookTagList implements BaseData {
    @Nullable
    private List<DataBookTag> list;

    @Nullable
    public final List<DataBookTag> getList() {
        return list;
    }

    public final void setList(@Nullable List<DataBookTag> list) {
        this.list = list;
    }
}
