package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataStaticUserInfo implements BaseData {
    private String cellphone;
    private int concernNumber;
    private int diamondNumber;
    private long followerNumber;
    private String goldActivityIcon;
    private String source;
    private int totalGold;
    private int worksCount;

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public int getConcernNumber() {
        return concernNumber;
    }

    public void setConcernNumber(int concernNumber) {
        this.concernNumber = concernNumber;
    }

    public int getDiamondNumber() {
        return diamondNumber;
    }

    public void setDiamondNumber(int diamondNumber) {
        this.diamondNumber = diamondNumber;
    }

    public long getFollowerNumber() {
        return followerNumber;
    }

    public void setFollowerNumber(long followerNumber) {
        this.followerNumber = followerNumber;
    }

    public String getGoldActivityIcon() {
        return goldActivityIcon;
    }

    public void setGoldActivityIcon(String goldActivityIcon) {
        this.goldActivityIcon = goldActivityIcon;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(int totalGold) {
        this.totalGold = totalGold;
    }

    public int getWorksCount() {
        return worksCount;
    }

    public void setWorksCount(int worksCount) {
        this.worksCount = worksCount;
    }
}
