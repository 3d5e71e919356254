/*
 * Network data model for the user's own claw data. It holds a nullable list of DataClawTaskList
 * groups, a boxed count and a rule text. Each field stays null until its setter runs, so readers
 * must check for null first.
 */
package com.solrino.person.claw.data;

import com.solrino.base.network.BaseData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DataMyClaw implements BaseData {

    @Nullable
    private List<DataClawTaskList> data;

    @Nullable
    private Integer num;

    @Nullable
    private String rule;

    @Nullable
    public final List<DataClawTaskList> getData() {
        return this.data;
    }

    public final void setData(@Nullable List<DataClawTaskList> list) {
        this.data = list;
    }

    @Nullable
    public final Integer getNum() {
        return this.num;
    }

    public final void setNum(@Nullable Integer num) {
        this.num = num;
    }

    @Nullable
    public final String getRule() {
        return this.rule;
    }

    public final void setRule(@Nullable String str) {
        this.rule = str;
    }

}
