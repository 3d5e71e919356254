/*
 * Holds parameters in public mutable fields with no accessors, so callers set and read them
 * directly.
 */
package com.solrino.data.gift.card;

import com.solrino.base.network.BaseData;

/**
 * Where a big gift card was opened from, and for whom.
 */
public class DataBigCardParam implements BaseData {
    /**
     * The SOURCE_TYPE and SUB_SOURCE_TYPE sets both use 1 to 3, and nothing checks sourceType or
     * subSourceType against them.
     */
    public static final int SOURCE_TYPE_COLLECT_BOOK = 1;
    public static final int SOURCE_TYPE_ORIGIN_PLACE = 2;
    public static final int SOURCE_TYPE_ATLAS_TASK = 3;
    public static final int SUB_SOURCE_TYPE_COLLECT_BOOK_FULL = 1;
    public static final int SUB_SOURCE_TYPE_ORIGIN_PLACE_FULL = 2;
    public static final int SUB_SOURCE_TYPE_ATLAS_TASK_FULL = 3;

    public long receiveId;
    public int mRootFromPageHashCode;
    public int sourceType;
    public int subSourceType;
}
