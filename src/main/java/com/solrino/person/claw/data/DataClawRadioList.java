/*
 * Network data model for a radio list: a nullable list of DataClawRadio plus a count.
 */
package com.solrino.person.claw.data;

import com.solrino.base.network.BaseData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DataClawRadioList implements BaseData {
    @Nullable
    private List<DataClawRadio> data;
    /**
     * A primitive int, unlike the boxed counts in the other models, so an unset count reads as 0
     * and can't be told apart from a real zero.
     */
    private int num;

    @Nullable
    public final List<DataClawRadio> getData() {
        return data;
    }

    public final void setData(@Nullable List<DataClawRadio> list) {
        this.data = list;
    }

    public final int getNum() {
        return num;
    }

    public final void setNum(int i) {
        this.num = i;
    }
}
