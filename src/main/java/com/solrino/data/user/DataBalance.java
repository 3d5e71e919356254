package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataBalance implements BaseData {
    private DataBalance data;
    private long diamondBalance;
    private int gold;
    private boolean isExchangeNobleGold;
    private boolean nobleFreeze;
    private boolean success;
    private long nobleFreezeExpire;
    private int nobleGold;
    private int nobleStatus;
    private int totalGold;

    public DataBalance getData() {
        return data;
    }

    public void setData(DataBalance data) {
        this.data = data;
    }

    public long getDiamondBalance() {
        return diamondBalance;
    }

    public void setDiamondBalance(long diamondBalance) {
        this.diamondBalance = diamondBalance;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public boolean isIsExchangeNobleGold() {
        return isExchangeNobleGold;
    }

    public void setIsExchangeNobleGold(boolean isExchangeNobleGold) {
        this.isExchangeNobleGold = isExchangeNobleGold;
    }

    public boolean isNobleFreeze() {
        return nobleFreeze;
    }

    public void setNobleFreeze(boolean nobleFreeze) {
        this.nobleFreeze = nobleFreeze;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getNobleFreezeExpire() {
        return nobleFreezeExpire;
    }

    public void setNobleFreezeExpire(long nobleFreezeExpire) {
        this.nobleFreezeExpire = nobleFreezeExpire;
    }

    public int getNobleGold() {
        return nobleGold;
    }

    public void setNobleGold(int nobleGold) {
        this.nobleGold = nobleGold;
    }

    public int getNobleStatus() {
        return nobleStatus;
    }

    public void setNobleStatus(int nobleStatus) {
        this.nobleStatus = nobleStatus;
    }

    public int getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(int totalGold) {
        this.totalGold = totalGold;
    }
}
