/*
 * Wraps the bottom tab list in one nullable field, stored and returned by reference, so callers
 * must check for null before iterating.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * @Description: 底部button
 */
public final class DataMyTabBar implements BaseData {

    /**
     * 底部tab集合
     */
    @Nullable
    private ArrayList<DataNvgBarResp> tabList;

    @Nullable
    public final ArrayList<DataNvgBarResp> getTabList() {
        return tabList;
    }

    public final void setTabList(@Nullable ArrayList<DataNvgBarResp> tabList) {
        this.tabList = tabList;
    }
}
