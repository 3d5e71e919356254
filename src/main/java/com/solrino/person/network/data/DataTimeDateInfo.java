/*
 * Pairs a nullable format string with a boxed time value, so an absent time stays null instead of
 * reading as 0.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;

import org.jetbrains.annotations.Nullable;

/**
 * @Description: 时间日期信息
 */
public final class DataTimeDateInfo implements BaseData {

    /**
     * time
     * format
     */
    @Nullable
    private String format;

    @Nullable
    private Long time;

    @Nullable
    public final String getFormat() {
        return format;
    }

    /**
     * Unboxing a null result to long throws NullPointerException, so check it first.
     */
    @Nullable
    public final Long getTime() {
        return time;
    }

    public final void setFormat(@Nullable String format) {
        this.format = format;
    }

    public final void setTime(@Nullable Long time) {
        this.time = time;
    }
}
