/*
 * Holds one live-room feed item: the room info, tag data, recommend source, advert plan fields, an
 * exclusivity flag and an int publish marker. Equality and hashing are keyed on the room id inside
 * roomResp. Two items for the same room therefore count as one element in sets or as map keys,
 * even when their tags or advert fields differ. Items without roomResp fall back to object
 * identity.
 */
package com.solrino.data.live;

import androidx.annotation.Nullable;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdvertPlan;

import java.util.Objects;

public class DataLiving implements BaseData {
    /**
     * 直播间信息
     */
    private DataLiveRoomInfo roomResp;

    /**
     * 标签ID
     */
    private int tagId;

    /**
     * 标签缩写
     */
    private String tagAbbr;

    /**
     * 直播间推荐来源
     */
    private int recommendSource;

    /**
     * 广告计划
     */
    private long planId;

    /**
     * 广告计划返回
     */
    private DataAdvertPlan advPlanResp;

    private int warmAdvPos;

    /**
     * 是否排他
     */
    private boolean exclusive;

    /**
     * 大咖公开流数据是否发布
     */
    private int isIdolPublish;

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public void setRoomResp(DataLiveRoomInfo roomResp) {
        this.roomResp = roomResp;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagAbbr() {
        return tagAbbr;
    }

    public void setTagAbbr(String tagAbbr) {
        this.tagAbbr = tagAbbr;
    }

    public int getRecommendSource() {
        return recommendSource;
    }

    public void setRecommendSource(int recommendSource) {
        this.recommendSource = recommendSource;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public int getWarmAdvPos() {
        return warmAdvPos;
    }

    public void setWarmAdvPos(int warmAdvPos) {
        this.warmAdvPos = warmAdvPos;
    }

    public DataAdvertPlan getAdvPlanResp() {
        return advPlanResp;
    }

    public void setAdvPlanResp(DataAdvertPlan advPlanResp) {
        this.advPlanResp = advPlanResp;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public int getIsIdolPublish() {
        return isIdolPublish;
    }

    public void setIsIdolPublish(int isIdolPublish) {
        this.isIdolPublish = isIdolPublish;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DataLiving that = (DataLiving) obj;
        // The room id decides equality only when both sides carry room info; for example, items
        // with room id 42 and tag ids 1 and 7 are equal.
        if (roomResp != null && that.roomResp != null) {
            return roomResp.getRoomId() == that.roomResp.getRoomId();
        }
        // If either roomResp is null, this is Object identity, so a room-less item equals only
        // itself, which matches the identity hash used below.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // This must stay in step with equals: equal room ids feed the same single value to
        // Objects.hash, and a null roomResp uses the identity hash.
        if (roomResp == null) {
            return super.hashCode();
        }
        return Objects.hash(roomResp.getRoomId());
    }
}
