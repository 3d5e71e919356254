/*
 * Holds one live room on top of DynamicModel: its ids, anchor, status and type, prices and
 * counters, times, cover icons, corner marks, ad, discount and reserve data. A few fields can
 * change on a loaded room: the anchor user, a local video path with its size in bytes, and a
 * location. It also hands out one request tag per room object, made on first use and kept for
 * later calls.
 */
package com.solrino.data.live;

import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.DynamicModel;

import java.util.List;

/**
 * A live room as lists, cards and history show it: the room, its anchor and its counters.
 */
public class DataLiveRoomInfo extends DynamicModel {
    /**
     * isLiving is true only for STATUS_LIVING. A room in STATUS_PLAYBACK (4) is not living, and
     * neither is one whose status is still 0.
     */
    public static final int STATUS_LIVING = 1;
    public static final int STATUS_PLAYBACK = 4;

    private long roomId;
    private long uid;
    private int recommendSource;
    private String nickName;
    private String backPic;
    private int status;
    private int roomType;
    private int roomSourceCode;
    private int goldPrice;
    private int payNumber;
    private long buyTime;
    private int watchNumber;
    private int hotScore;
    private int questionNumber;
    private int communicateNumber;
    private long liveStartTime;
    /**
     * The watch history time is kept as a String, while liveStartTime and buyTime are longs.
     */
    private String watchHistoryTime;
    private boolean isImmeStart;
    private boolean isPCRoomType;
    private DataLogin userInfo;
    private List<DataRoomCoverIcon> iconUrlList;
    private DataLiveRoomTags cornerMarkResp;
    private DataRoomAdv roomAdvCommon;
    private DataRoomDiscount roomDiscountResp;
    private DataLiveRoomReserveResp roomReserveResp;
    private String videoLocalUrl;
    /**
     * The size in bytes is a long, so sizes over 2 GB fit, which an int could not hold.
     */
    private long totalSizeBytes;
    private int location;
    /** The tag that the requests made for this room carry; made on first use. */
    private transient request.RequestTag liveInterParamTag;

    /**
     * The first call stores a new tag, and each later call returns that same tag. Because the
     * field is transient, Java serialization leaves it out, so a room read back that way starts
     * without a tag and makes a new one here.
     */
    public request.RequestTag getLiveInterParamTag() {
        if (liveInterParamTag == null) {
            liveInterParamTag = new request.RequestTag();
        }
        return liveInterParamTag;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUid() {
        return uid;
    }

    /** Where the room's recommendation came from; reported with a tap on the room. */
    public int getRecommendSource() {
        return recommendSource;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBackPic() {
        return backPic;
    }

    public int getStatus() {
        return status;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getRoomSourceCode() {
        return roomSourceCode;
    }

    public int getGoldPrice() {
        return goldPrice;
    }

    public int getPayNumber() {
        return payNumber;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public int getWatchNumber() {
        return watchNumber;
    }

    public int getHotScore() {
        return hotScore;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public int getCommunicateNumber() {
        return communicateNumber;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public String getWatchHistoryTime() {
        return watchHistoryTime;
    }

    public boolean isImmeStart() {
        return isImmeStart;
    }

    public boolean isPCRoomType() {
        return isPCRoomType;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DataLogin userInfo) {
        this.userInfo = userInfo;
    }

    public List<DataRoomCoverIcon> getIconUrlList() {
        return iconUrlList;
    }

    public DataLiveRoomTags getCornerMarkResp() {
        return cornerMarkResp;
    }

    public DataRoomAdv getRoomAdvCommon() {
        return roomAdvCommon;
    }

    public DataRoomDiscount getRoomDiscountResp() {
        return roomDiscountResp;
    }

    public DataLiveRoomReserveResp getRoomReserveResp() {
        return roomReserveResp;
    }

    public String getVideoLocalUrl() {
        return videoLocalUrl;
    }

    public void setVideoLocalUrl(String videoLocalUrl) {
        this.videoLocalUrl = videoLocalUrl;
    }

    public long getTotalSizeBytes() {
        return totalSizeBytes;
    }

    public void setTotalSizeBytes(long totalSizeBytes) {
        this.totalSizeBytes = totalSizeBytes;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getLocation() {
        return location;
    }

    public boolean isLiving() {
        return status == STATUS_LIVING;
    }
}
