package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The daily rewards of a pack: one text per reward.
 */
public class DailyRewardsData implements BaseData {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
