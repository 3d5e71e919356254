package com.solrino.data.common;

import com.solrino.data.adv.DataAdvertPlan;

/**
 * A hot word that is a brand ad, reported with its advertising plan.
 */
public class AdvHotWordReportData extends HotWordReportData {
    private long planId;
    private int advType;

    public long getPlanId() {
        return planId;
    }

    public int getAdvType() {
        return advType;
    }

    public AdvHotWordReportData(String word, String location, String url, String iconType, DataAdvertPlan plan) {
        super(word, location, url, iconType);
        if (plan != null) {
            planId = plan.getId();
            advType = plan.getResourceLocation();
        }
    }
}
