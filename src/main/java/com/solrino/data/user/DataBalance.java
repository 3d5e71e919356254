/*
 * Holds the signed-in user's wallet: diamond and gold amounts as longs, and the noble gold with
 * its status, freeze expiry and two flags. All fields are read-only after filling.
 */
package com.solrino.data.user;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.network.BaseData;

/**
 * The signed-in user's wallet: diamonds, gold and the noble gold with its state.
 */
public class DataBalance implements BaseData {
    /**
     * Gson fills this from the key diamondBalance or, when that is absent, from diamond. If both
     * keys appear, the one read last wins. It writes the field back out as diamondBalance.
     */
    @SerializedName(value = "diamondBalance", alternate = {"diamond"})
    private long diamondBalance;
    private long gold;
    private long totalGold;
    private long nobleGold;
    private int nobleStatus;
    private long nobleFreezeExpire;
    private boolean isNobleFreeze;
    private boolean isExchangeNobleGold;

    public long getDiamondBalance() {
        return diamondBalance;
    }

    public long getGold() {
        return gold;
    }

    public long getTotalGold() {
        return totalGold;
    }

    public long getNobleGold() {
        return nobleGold;
    }

    public int getNobleStatus() {
        return nobleStatus;
    }

    public long getNobleFreezeExpire() {
        return nobleFreezeExpire;
    }

    public boolean isNobleFreeze() {
        return isNobleFreeze;
    }

    /**
     * Returns false when the data leaves the flag out.
     */
    public boolean getIsExchangeNobleGold() {
        return isExchangeNobleGold;
    }
}
