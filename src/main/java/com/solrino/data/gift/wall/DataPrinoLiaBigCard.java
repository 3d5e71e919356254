/*
 * Holds the full data of one card, together with three sets of int codes for light status, card
 * type and pet state. Boolean helpers compare the raw ints against those codes. goodsAwakeResp is
 * the only field with a setter, so a card's awakening object can be replaced in place. The nested
 * parts reuse DataPrinoLiaFrame, DataCollectibleNoResp, DataGoodsLevelResp and DataLogin.
 */
package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * A gift card opened large: what the gift is, who lit it first, its levels, awakening and pet state.
 */
public class DataPrinoLiaBigCard implements BaseData {
    /**
     * Any lightStatus outside 0 to 2 makes all three light helpers return false.
     */
    public static final int LIGHT_STATUS_UNLIT = 0;
    public static final int LIGHT_STATUS_LIT = 1;
    public static final int LIGHT_STATUS_LIMIT = 2;
    /**
     * Only 1 and 6 are card type codes; another cardType, such as 2, makes both isGiftType and
     * isPetType false.
     */
    public static final int CARD_TYPE_GIFT = 1;
    public static final int CARD_TYPE_PET = 6;
    /**
     * A petState of 0, the int default, counts as neither online nor ended.
     */
    public static final int PET_STATE_ONLINE = 1;
    public static final int PET_STATE_END = 2;

    private long goodsId;
    private long activityId;
    private String name;
    private String raceName;
    private String raceIconUrl;
    private String rarityName;
    private String skillName;
    /**
     * amount is kept as a String, so any arithmetic on it needs parsing by the caller.
     */
    private String amount;
    private String introduce;
    private String application;
    private String usePattern;
    private String moralText;
    private String color;
    private String backgroundPicUrl;
    private String petIcon;
    private int cardType;
    private String cardTypeName;
    private int lightStatus;
    private int collectCount;
    /**
     * createTime and championTime are longs whose unit is not fixed here, while lastWeekTime is a
     * String.
     */
    private long createTime;
    /**
     * Three users are kept apart: userResp, championUserResp and goodStarUser, each a DataLogin
     * that may be null.
     */
    private DataLogin userResp;
    private DataLogin championUserResp;
    private long championTime;
    private String championText;
    private DataLogin goodStarUser;
    private String goodStarText;
    private String lastWeekTime;
    private int petState;
    /**
     * isPetAwake is a flag of its own, separate from goodsAwakeResp, and nothing here keeps the
     * two in agreement.
     */
    private boolean isPetAwake;
    private List<Integer> levelList;
    /**
     * frame and rotateBgPic share the DataPrinoLiaFrame type but are separate objects, each with
     * its own URLs.
     */
    private DataPrinoLiaFrame frame;
    private DataPrinoLiaFrame rotateBgPic;
    private DataCollectibleNoResp collectibleNoResp;
    private DataGoodsAwakeResp goodsAwakeResp;
    private DataGoodsLevelResp goodsLevelResp;
    private DataLiveRoomInfo roomResp;

    public long getGoodsId() {
        return goodsId;
    }

    public long getActivityId() {
        return activityId;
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

    public String getSkillName() {
        return skillName;
    }

    public String getAmount() {
        return amount;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getApplication() {
        return application;
    }

    public String getUsePattern() {
        return usePattern;
    }

    public String getMoralText() {
        return moralText;
    }

    public String getColor() {
        return color;
    }

    public String getBackgroundPicUrl() {
        return backgroundPicUrl;
    }

    public String getPetIcon() {
        return petIcon;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public int getLightStatus() {
        return lightStatus;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public DataLogin getChampionUserResp() {
        return championUserResp;
    }

    public long getChampionTime() {
        return championTime;
    }

    public String getChampionText() {
        return championText;
    }

    public DataLogin getGoodStarUser() {
        return goodStarUser;
    }

    public String getGoodStarText() {
        return goodStarText;
    }

    public String getLastWeekTime() {
        return lastWeekTime;
    }

    public int getPetState() {
        return petState;
    }

    public boolean isPetAwake() {
        return isPetAwake;
    }

    public List<Integer> getLevelList() {
        return levelList;
    }

    public DataPrinoLiaFrame getFrame() {
        return frame;
    }

    public DataPrinoLiaFrame getRotateBgPic() {
        return rotateBgPic;
    }

    public DataCollectibleNoResp getCollectibleNoResp() {
        return collectibleNoResp;
    }

    public DataGoodsAwakeResp getGoodsAwakeResp() {
        return goodsAwakeResp;
    }

    /**
     * This replaces the whole awakening object rather than its fields; after passing null,
     * getGoodsAwakeResp returns null.
     */
    public void setGoodsAwakeResp(DataGoodsAwakeResp goodsAwakeResp) {
        this.goodsAwakeResp = goodsAwakeResp;
    }

    public DataGoodsLevelResp getGoodsLevelResp() {
        return goodsLevelResp;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    /**
     * Each helper compares one raw int field with one constant. For example, lightStatus 2 makes
     * isLimitLightUpStatus true and the other two light helpers false.
     */
    public boolean isUnLightUpStatus() {
        return lightStatus == LIGHT_STATUS_UNLIT;
    }

    public boolean isLightUpStatus() {
        return lightStatus == LIGHT_STATUS_LIT;
    }

    public boolean isLimitLightUpStatus() {
        return lightStatus == LIGHT_STATUS_LIMIT;
    }

    public boolean isGiftType() {
        return cardType == CARD_TYPE_GIFT;
    }

    /**
     * The type checks read only cardType and the pet checks read only petState, so a gift-type
     * card with petState 1 still reports isPetStateOnline true.
     */
    public boolean isPetType() {
        return cardType == CARD_TYPE_PET;
    }

    public boolean isPetStateOnline() {
        return petState == PET_STATE_ONLINE;
    }

    public boolean isPetEnd() {
        return petState == PET_STATE_END;
    }
}
