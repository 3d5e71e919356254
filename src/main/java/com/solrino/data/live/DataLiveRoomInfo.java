package com.solrino.data.live;

import com.solrino.base.network.BaseData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.home.tag.DataTag;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * A live room as lists, cards and history show it: the room, its anchor and its counters.
 */
public class DataLiveRoomInfo implements BaseData {
    private long id;
    private long roomId;
    private long uid;
    private String title;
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
    private String watchHistoryTime;
    private boolean isImmeStart;
    private boolean isPCRoomType;
    private DataLogin userInfo;
    private DataLogin userResp;
    private List<DataComment> commentRespList;
    private List<DataTag> tagList;
    private List<DataRoomCoverIcon> iconUrlList;
    private DataLiveRoomTags cornerMarkResp;
    private DataRoomAdv roomAdvCommon;
    private DataRoomDiscount roomDiscountResp;
    private DataLiveRoomReserveResp roomReserveResp;
    private String videoLocalUrl;
    private long totalSizeBytes;
    private int location;

    public long getId() {
        return id;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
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

    public DataLogin getUserResp() {
        return userResp;
    }

    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    public List<DataTag> getTagList() {
        return tagList;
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

    public void setTotalSizeBytes(long totalSizeBytes) {
        this.totalSizeBytes = totalSizeBytes;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
