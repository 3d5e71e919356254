package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * A user's counters: follows, fans, works, diamonds and gold.
 */
public class DataStaticUserInfo implements BaseData {
    private int concernNumber;
    private int followerNumber;
    private int worksCount;
    private long diamondNumber;
    private boolean diamondSwitcher;
    private long totalGold;
    private String goldActivityIcon;

    public int getConcernNumber() {
        return concernNumber;
    }

    public int getFollowerNumber() {
        return followerNumber;
    }

    public int getWorksCount() {
        return worksCount;
    }

    public long getDiamondNumber() {
        return diamondNumber;
    }

    public long getTotalGold() {
        return totalGold;
    }

    public String getGoldActivityIcon() {
        return goldActivityIcon;
    }

    /**
     * Whether the user shows the diamond count on the profile.
     */
    public boolean isDiamondSwitcher() {
        return diamondSwitcher;
    }
}
