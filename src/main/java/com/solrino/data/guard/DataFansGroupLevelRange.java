package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

/**
 * The levels one fans group style covers, from levelStart to levelEnd.
 */
public class DataFansGroupLevelRange implements BaseData {
    private int levelStart;
    private int levelEnd;

    public int getLevelStart() {
        return levelStart;
    }

    public int getLevelEnd() {
        return levelEnd;
    }
}
