package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

/**
 * A rule text shown for a gift wall tab.
 */
public class DataPrinoLiaTabRule implements BaseData {
    private String ruleText;
    private String seq;

    public String getRuleText() {
        return ruleText;
    }

    public String getSeq() {
        return seq;
    }
}
