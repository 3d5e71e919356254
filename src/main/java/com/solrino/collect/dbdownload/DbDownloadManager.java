/*
 * The constants name the downloads table, its columns and its status codes. Query collects
 * filters, which DownloadDbHelper.query turns into SQLiteDatabase.query arguments through
 * buildSelection, buildOrderBy and buildLimit. The Query setters return the same object, so calls
 * chain, and the build methods read the fields without changing them.
 */
package com.solrino.collect.dbdownload;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载记录表的列名、状态值和查询条件。
 */
public class DbDownloadManager {

    public static final String TABLE = "downloads";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_LOCAL_URI = "local_uri";
    public static final String COLUMN_TOTAL_SIZE = "total_size";
    public static final String COLUMN_BYTES_SO_FAR = "bytes_so_far";
    public static final String COLUMN_CURRENT_SPEED = "current_speed";
    public static final String COLUMN_REFERER = "referer";
    public static final String COLUMN_SET_NUMBER = "set_number";
    public static final String COLUMN_EXTRA_DATA_ID = "extra_data_id";
    public static final String COLUMN_EXTRA_DATA_2 = "extra_data_2";
    /** 下载类型 */
    public static final String COLUMN_EXTRA_DATA_4 = "extra_data_4";
    public static final String COLUMN_EXTRA_DATA_JSON = "extra_data_json";
    public static final String COLUMN_VISIBLE = "visible";
    public static final String COLUMN_LAST_MODIFIED_TIMESTAMP = "last_modified_timestamp";

    /**
     * Each status is its own power of two, and new rows default to STATUS_PENDING in
     * DownloadDbHelper.onCreate.
     */
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    /** orderBy 的方向：1 升序，2 降序 */
    public static final int ORDER_ASCENDING = 1;
    /**
     * buildOrderBy treats every value other than ORDER_ASCENDING as descending, so 0 or 3 also
     * sorts DESC.
     */
    public static final int ORDER_DESCENDING = 2;

    /**
     * 下载记录的查询条件。setFilterByStatus 给的是下载类型（extra_data_4 列）的取值。
     */
    public static class Query {
        /**
         * Null or empty means no type filter.
         */
        private int[] filterTypes;
        private String orderColumn = COLUMN_LAST_MODIFIED_TIMESTAMP;
        private int orderDirection = ORDER_DESCENDING;
        private int mode;
        private boolean distinct;
        private boolean onlyVisible = true;
        /**
         * Null means no LIMIT, and once set it cannot go back to null.
         */
        private Integer limit;

        public Query setFilterByStatus(int[] types) {
            // The array itself is kept, so changing it before the query runs changes the filter.
            this.filterTypes = types;
            return this;
        }

        public Query orderBy(String column, int direction) {
            // The column goes into the ORDER BY text as given, and a null column drops the ORDER
            // BY.
            this.orderColumn = column;
            this.orderDirection = direction;
            return this;
        }

        public Query setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Query setDistinct(boolean distinct) {
            this.distinct = distinct;
            return this;
        }

        /**
         * At most this many rows; no limit when never set.
         */
        public Query setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        String buildLimit() {
            // For example, a limit of 20 gives "20".
            return limit == null ? null : String.valueOf(limit);
        }

        public boolean isDistinct() {
            return distinct;
        }

        public Query setOnlyVisible(boolean onlyVisible) {
            this.onlyVisible = onlyVisible;
            return this;
        }

        /**
         * WHERE 子句，取值放进 args。showAll 为 false 时只看可见的记录。
         */
        String buildSelection(boolean showAll, List<String> args) {
            List<String> parts = new ArrayList<>();
            // Each type adds one placeholder and one argument in the same order, so the args line
            // up with the question marks: types {3, 5} give "extra_data_4 IN (?,?)" with args "3"
            // and "5".
            if (filterTypes != null && filterTypes.length > 0) {
                StringBuilder in = new StringBuilder(COLUMN_EXTRA_DATA_4).append(" IN (");
                for (int i = 0; i < filterTypes.length; i++) {
                    in.append(i == 0 ? "?" : ",?");
                    args.add(String.valueOf(filterTypes[i]));
                }
                parts.add(in.append(')').toString());
            }
            // Hidden rows drop out only when this query asks for it and the helper's showAll is
            // off; then the example becomes "extra_data_4 IN (?,?) AND visible = ?" with a third
            // arg "1".
            if (onlyVisible && !showAll) {
                parts.add(COLUMN_VISIBLE + " = ?");
                args.add("1");
            }
            // A null selection makes the query return every row.
            return parts.isEmpty() ? null : android.text.TextUtils.join(" AND ", parts);
        }

        String buildOrderBy() {
            if (orderColumn == null) {
                return null;
            }
            return orderColumn + (orderDirection == ORDER_ASCENDING ? " ASC" : " DESC");
        }
    }
}
