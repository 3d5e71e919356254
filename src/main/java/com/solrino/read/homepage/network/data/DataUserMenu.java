/*
 * Response payload wrapping a nullable list of user menu items, read and written only through its
 * getter and setter.
 */
package com.solrino.read.homepage.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DataUserMenu implements BaseData {
    @Nullable
    private List<DataUserMenuItem> list;

    @Nullable
    public final List<DataUserMenuItem> getList() {
        return list;
    }

    public final void setList(@Nullable List<DataUserMenuItem> list) {
        this.list = list;
    }
}
