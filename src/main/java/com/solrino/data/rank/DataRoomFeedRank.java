/*
 * Describes one card in a room feed: a type code, rank text, picture, jump URL, start and end
 * times, an intimacy addition and optional payloads for guardian gift, group gift, pet activity,
 * PK list and warm pack modules. The int constants name the type codes, and the is…Type methods
 * test type against them, some by combining several codes. getEncodeJumpUrl returns a URL-decoded
 * copy of jumpUrl. Nothing here links a payload to a type, and every payload stays null until set.
 */
package com.solrino.data.rank;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataRoomGroupGiftModuleResp;
import com.solrino.data.gift.DataRoomPetActivity;
import com.solrino.data.gift.DataWarmPackResp;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.pk.DataRoomPkListModuleResp;

import logging.Logger2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DataRoomFeedRank implements BaseData {
    /**
     * Codes run from 1 to 18 with 10 unused. The is…Type methods test literal numbers equal to
     * these values, so changing a constant here does not change those methods.
     */
    public static final int GUARDIAN_GIFT_MODELR_CARD = 15;
    public static final int ROOM_GROUP_GIFT = 16;
    public static final int ROOM_GUARDIAN_SEAL_CARD = 13;
    public static final int ROOM_HILARITY_CARD = 11;
    public static final int ROOM_HOT_RECOMMEND = 18;
    public static final int ROOM_NOBLE_RECOMMEND_CARD = 8;
    public static final int ROOM_PET_ACTIVITY = 17;
    public static final int ROOM_PET_FAN_CARD = 12;
    public static final int ROOM_PK_CARD = 14;
    public static final int ROOM_RANK_CUTE = 2;
    public static final int ROOM_RANK_DAY = 5;
    public static final int ROOM_RANK_HOT = 1;
    public static final int ROOM_RANK_HOUR = 4;
    public static final int ROOM_RANK_PK = 7;
    public static final int ROOM_RANK_RECOMMEND = 3;
    /**
     * Kept with value 6; no is…Type method checks this code.
     */
    @Deprecated
    public static final int ROOM_RANK_WEEKLY = 6;
    public static final int ROOM_RECOMMEND_CARD = 9;
    private static final String TAG = "DataRoomFeedRank";
    private DataGuardianGiftModelResp dataGuardianGiftModelResp;
    private long endTime;
    private float intimacyAddition;
    /**
     * Held raw; getJumpUrl returns it unchanged, while getEncodeJumpUrl returns a decoded copy.
     */
    private String jumpUrl;
    private String pic;
    /**
     * Held as a String, so any numeric ordering requires the caller to parse it.
     */
    private String rank;
    private DataRoomGroupGiftModuleResp roomGroupGiftModuleResp;
    private DataRoomPetActivity roomPetActivityResp;
    private DataRoomPkListModuleResp roomPkListModuleResp;
    private long startTime;
    private int type;
    private DataWarmPackResp warmPackResp;

    public DataGuardianGiftModelResp getDataGuardianGiftModelResp() {
        return this.dataGuardianGiftModelResp;
    }

    /**
     * Returns jumpUrl decoded as UTF-8, so "a%20b" becomes "a b" and '+' becomes a space. A null
     * or empty jumpUrl gives "".
     */
    public String getEncodeJumpUrl() {
        String result = "";
        try {
            // TextUtils.isEmpty covers both null and "", which skips decoding and leaves the empty
            // default.
            if (!TextUtils.isEmpty(this.jumpUrl)) {
                result = URLDecoder.decode(this.jumpUrl, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            // On this checked exception the empty result is returned. Only
            // UnsupportedEncodingException is caught, so a malformed escape such as "%zz" throws
            // IllegalArgumentException to the caller.
            Logger2.log(TAG, "exception : " + e.getMessage());
        }
        return result;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public float getIntimacyAddition() {
        return this.intimacyAddition;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public String getPic() {
        return this.pic;
    }

    public String getRank() {
        return this.rank;
    }

    public DataRoomGroupGiftModuleResp getRoomGroupGiftModuleResp() {
        return this.roomGroupGiftModuleResp;
    }

    public DataRoomPetActivity getRoomPetActivityResp() {
        return this.roomPetActivityResp;
    }

    public DataRoomPkListModuleResp getRoomPkListModuleResp() {
        return this.roomPkListModuleResp;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getType() {
        return this.type;
    }

    public DataWarmPackResp getWarmPackResp() {
        return this.warmPackResp;
    }

    /**
     * True for types 11 and 12, ROOM_HILARITY_CARD and ROOM_PET_FAN_CARD, by delegating to the two
     * single-type checks.
     */
    public boolean isAnchorActivityType() {
        return isHilarityCardType() || isPetFanCardType();
    }

    public boolean isGroupGiftType() {
        // 16 equals ROOM_GROUP_GIFT; the checks below likewise use 15, 13, 11, 18, 14, 12 and 17
        // for their matching constants.
        return this.type == 16;
    }

    public boolean isGuardGiftType() {
        return this.type == 15;
    }

    public boolean isGuardianSealCardType() {
        return this.type == 13;
    }

    public boolean isHilarityCardType() {
        return this.type == 11;
    }

    public boolean isHotRecommendType() {
        return this.type == 18;
    }

    public boolean isPKPageType() {
        return this.type == 14;
    }

    public boolean isPetFanCardType() {
        return this.type == 12;
    }

    /**
     * Covers two codes: 8 is ROOM_NOBLE_RECOMMEND_CARD and 9 is ROOM_RECOMMEND_CARD.
     */
    public boolean isRecommendCardType() {
        int type = this.type;
        return type == 8 || type == 9;
    }

    public boolean isRoomPetType() {
        return this.type == 17;
    }

    public void setDataGuardianGiftModelResp(DataGuardianGiftModelResp dataGuardianGiftModelResp) {
        this.dataGuardianGiftModelResp = dataGuardianGiftModelResp;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIntimacyAddition(float intimacyAddition) {
        this.intimacyAddition = intimacyAddition;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRoomGroupGiftModuleResp(DataRoomGroupGiftModuleResp roomGroupGiftModuleResp) {
        this.roomGroupGiftModuleResp = roomGroupGiftModuleResp;
    }

    public void setRoomPetActivityResp(DataRoomPetActivity roomPetActivityResp) {
        this.roomPetActivityResp = roomPetActivityResp;
    }

    public void setRoomPkListModuleResp(DataRoomPkListModuleResp pkListModuleResp) {
        this.roomPkListModuleResp = pkListModuleResp;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWarmPackResp(DataWarmPackResp warmPackResp) {
        this.warmPackResp = warmPackResp;
    }
}
