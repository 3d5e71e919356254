/*
 * Network data model for one page of claw records. It holds a nullable record list, a finished
 * flag, and separate tip strings for an empty result and for the end of the list.
 */
package com.solrino.person.claw.data;

import com.solrino.base.network.BaseData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DataClawRecordList implements BaseData {
    /**
     * A primitive boolean, so a page whose flag is never set reads as not finished.
     */
    private boolean finished;

    @Nullable
    private String emptyTips;

    @Nullable
    private String noMoreTips;

    @Nullable
    private List<DataClawRecord> records;

    public final boolean getFinished() {
        return this.finished;
    }

    public final void setFinished(boolean z) {
        this.finished = z;
    }

    @Nullable
    public final String getEmptyTips() {
        return this.emptyTips;
    }

    public final void setEmptyTips(@Nullable String str) {
        this.emptyTips = str;
    }

    @Nullable
    public final String getNoMoreTips() {
        return this.noMoreTips;
    }

    public final void setNoMoreTips(@Nullable String str) {
        this.noMoreTips = str;
    }

    @Nullable
    public final List<DataClawRecord> getRecords() {
        return this.records;
    }

    public final void setRecords(@Nullable List<DataClawRecord> list) {
        this.records = list;
    }

}
