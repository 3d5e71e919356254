/*
 * Holds the smaller form of a wall card. It shares field names and nested types with
 * DataPrinoLiaBigCard: DataPrinoLiaFrame, DataGoodsAwakeResp, DataGoodsLevelResp and DataLogin. It
 * has none of that class's constants or status helpers, and its fields are read only through
 * getters.
 */
package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * A gift card on the wall; lightStatus 0 is unlit, 1 lit and 2 lit in a limited edition.
 */
public class DataPrinoLiaCard implements BaseData {
    private long goodsId;
    private String name;
    private String raceName;
    private String raceIconUrl;
    private String rarityName;
    private String backgroundPicUrl;
    /**
     * No helper wraps this value, so callers compare the raw int themselves, for example against
     * DataPrinoLiaBigCard.LIGHT_STATUS_LIT, which uses the same codes.
     */
    private int lightStatus;
    private int collectCount;
    /**
     * Only the champion user is kept here; the first-lighting user and other users exist only on
     * the large card.
     */
    private DataLogin championUserResp;
    private DataPrinoLiaFrame frame;
    private DataGoodsAwakeResp goodsAwakeResp;
    private DataGoodsLevelResp goodsLevelResp;

    public long getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getRaceName() {
        return raceName;
    }

    public String getRaceIconUrl() {
        return raceIconUrl;
    }

    public String getRarityName() {
        return rarityName;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public int getLightStatus() {
        return lightStatus;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public DataLogin getChampionUserResp() {
        return championUserResp;
    }

    public DataPrinoLiaFrame getFrame() {
        return frame;
    }

    public DataGoodsAwakeResp getGoodsAwakeResp() {
        return goodsAwakeResp;
    }

    public DataGoodsLevelResp getGoodsLevelResp() {
        return goodsLevelResp;
    }
}
