/*
 * Holds the last watched set id and progress as longs, along with the set title and an explanatory
 * text. There are getters only, so the id and progress read 0 and the texts read null until
 * filled.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

/**
 * Where the viewer left off in a drama.
 */
public class DataWatchProgressInfoResp implements BaseData {
    private long lastWatchSetId;
    private long lastWatchProgress;
    private String setTitle;
    private String lastWatchExplain;

    public long getLastWatchSetId() {
        return lastWatchSetId;
    }

    public long getLastWatchProgress() {
        return lastWatchProgress;
    }

    public String getSetTitle() {
        return setTitle;
    }

    public String getLastWatchExplain() {
        return lastWatchExplain;
    }
}
