/*
 * Network data model for one claw record: a balance type, an amount, a time string and a title.
 */
package com.solrino.person.claw.data;

import com.solrino.base.network.BaseData;

import org.jetbrains.annotations.Nullable;

public final class DataClawRecord implements BaseData {
    /**
     * A primitive int that defaults to 0 when it is never set, while the other fields default to
     * null.
     */
    private int balanceType;
    @Nullable
    private Integer num;

    @Nullable
    private String time;

    @Nullable
    private String title;

    public final int getBalanceType() {
        return balanceType;
    }

    public final void setBalanceType(int i) {
        this.balanceType = i;
    }

    @Nullable
    public final Integer getNum() {
        return num;
    }

    public final void setNum(@Nullable Integer num) {
        this.num = num;
    }

    @Nullable
    public final String getTime() {
        return time;
    }

    public final void setTime(@Nullable String str) {
        this.time = str;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@Nullable String str) {
        this.title = str;
    }

}
