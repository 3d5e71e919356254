package com.solrino.data.gift.awake;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.wall.DataPrinoLiaFrame;

/**
 * A response part as the app reads it from the server.
 */
public class DataGoodsLevelResp implements BaseData {
    private String backgroundPicUrl;
    private String championUserResp;
    private int collectCount;
    private DataPrinoLiaFrame frame;
    private DataGoodsAwakeResp goodsAwakeResp;
    private String goodsLevelResp;
    private int level;
    private int lightStatus;
    private int maxLevel;
    private String name;
    private String raceIconUrl;
    private String raceName;
    private String rarityName;

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public void setBackgroundPicUrl(String backgroundPicUrl) {
        this.backgroundPicUrl = backgroundPicUrl;
    }

    public String getChampionUserResp() {
        return championUserResp;
    }

    public void setChampionUserResp(String championUserResp) {
        this.championUserResp = championUserResp;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public DataPrinoLiaFrame getFrame() {
        return frame;
    }

    public void setFrame(DataPrinoLiaFrame frame) {
        this.frame = frame;
    }

    public DataGoodsAwakeResp getGoodsAwakeResp() {
        return goodsAwakeResp;
    }

    public void setGoodsAwakeResp(DataGoodsAwakeResp goodsAwakeResp) {
        this.goodsAwakeResp = goodsAwakeResp;
    }

    public String getGoodsLevelResp() {
        return goodsLevelResp;
    }

    public void setGoodsLevelResp(String goodsLevelResp) {
        this.goodsLevelResp = goodsLevelResp;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLightStatus() {
        return lightStatus;
    }

    public void setLightStatus(int lightStatus) {
        this.lightStatus = lightStatus;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRaceIconUrl() {
        return raceIconUrl;
    }

    public void setRaceIconUrl(String raceIconUrl) {
        this.raceIconUrl = raceIconUrl;
    }

    public String getRaceName() {
        return raceName;
    }

    public void setRaceName(String raceName) {
        this.raceName = raceName;
    }

    public String getRarityName() {
        return rarityName;
    }

    public void setRarityName(String rarityName) {
        this.rarityName = rarityName;
    }
}
