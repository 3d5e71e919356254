package com.solrino.data.gift;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataGiftCardResp implements BaseData {
    private int allClassifyNum;
    private int awakeAllCount;
    private int awakeCount;
    private String cellphone;
    private int collectClassifyNum;
    private int collectibleGiftAllCount;
    private int collectibleGiftLightCount;
    private long enterPrinoLiaResourceId;
    private int levelReachCount;
    private String source;

    public int getAllClassifyNum() {
        return allClassifyNum;
    }

    public void setAllClassifyNum(int allClassifyNum) {
        this.allClassifyNum = allClassifyNum;
    }

    public int getAwakeAllCount() {
        return awakeAllCount;
    }

    public void setAwakeAllCount(int awakeAllCount) {
        this.awakeAllCount = awakeAllCount;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public int getCollectClassifyNum() {
        return collectClassifyNum;
    }

    public void setCollectClassifyNum(int collectClassifyNum) {
        this.collectClassifyNum = collectClassifyNum;
    }

    public int getCollectibleGiftAllCount() {
        return collectibleGiftAllCount;
    }

    public void setCollectibleGiftAllCount(int collectibleGiftAllCount) {
        this.collectibleGiftAllCount = collectibleGiftAllCount;
    }

    public int getCollectibleGiftLightCount() {
        return collectibleGiftLightCount;
    }

    public void setCollectibleGiftLightCount(int collectibleGiftLightCount) {
        this.collectibleGiftLightCount = collectibleGiftLightCount;
    }

    public long getEnterPrinoLiaResourceId() {
        return enterPrinoLiaResourceId;
    }

    public void setEnterPrinoLiaResourceId(long enterPrinoLiaResourceId) {
        this.enterPrinoLiaResourceId = enterPrinoLiaResourceId;
    }

    public int getLevelReachCount() {
        return levelReachCount;
    }

    public void setLevelReachCount(int levelReachCount) {
        this.levelReachCount = levelReachCount;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
