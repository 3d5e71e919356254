package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataNovelDetailWithUserInfo implements BaseData {
    private List<DataCategoryLabel> allLabelRespList;
    private long buyTime;
    private String coverPicUrl;
    private int hasPaidChapterCount;
    private String introduce;
    private boolean avgType;
    private boolean novelAutoPaid;
    private boolean serializedNovel;
    private String lastReadChapterPercentage;
    private int nextChapterAutoPayStatus;
    private String nickname;
    private long novelDubCount;
    private long novelId;
    private int publishedChapterCount;
    private String title;
    private int totalViewCount;
    private long uid;
    private long updateTime;
    private DataLogin userResp;
    private String watchHistoryContent;
    private String watchHistoryTime;

    public List<DataCategoryLabel> getAllLabelRespList() {
        return allLabelRespList;
    }

    public void setAllLabelRespList(List<DataCategoryLabel> allLabelRespList) {
        this.allLabelRespList = allLabelRespList;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public int getHasPaidChapterCount() {
        return hasPaidChapterCount;
    }

    public void setHasPaidChapterCount(int hasPaidChapterCount) {
        this.hasPaidChapterCount = hasPaidChapterCount;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public boolean isAvgType() {
        return avgType;
    }

    public void setAvgType(boolean avgType) {
        this.avgType = avgType;
    }

    public boolean isNovelAutoPaid() {
        return novelAutoPaid;
    }

    public void setNovelAutoPaid(boolean novelAutoPaid) {
        this.novelAutoPaid = novelAutoPaid;
    }

    public boolean isSerializedNovel() {
        return serializedNovel;
    }

    public void setSerializedNovel(boolean serializedNovel) {
        this.serializedNovel = serializedNovel;
    }

    public String getLastReadChapterPercentage() {
        return lastReadChapterPercentage;
    }

    public void setLastReadChapterPercentage(String lastReadChapterPercentage) {
        this.lastReadChapterPercentage = lastReadChapterPercentage;
    }

    public int getNextChapterAutoPayStatus() {
        return nextChapterAutoPayStatus;
    }

    public void setNextChapterAutoPayStatus(int nextChapterAutoPayStatus) {
        this.nextChapterAutoPayStatus = nextChapterAutoPayStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getNovelDubCount() {
        return novelDubCount;
    }

    public void setNovelDubCount(long novelDubCount) {
        this.novelDubCount = novelDubCount;
    }

    public long getNovelId() {
        return novelId;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }

    public int getPublishedChapterCount() {
        return publishedChapterCount;
    }

    public void setPublishedChapterCount(int publishedChapterCount) {
        this.publishedChapterCount = publishedChapterCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalViewCount() {
        return totalViewCount;
    }

    public void setTotalViewCount(int totalViewCount) {
        this.totalViewCount = totalViewCount;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public String getWatchHistoryContent() {
        return watchHistoryContent;
    }

    public void setWatchHistoryContent(String watchHistoryContent) {
        this.watchHistoryContent = watchHistoryContent;
    }

    public String getWatchHistoryTime() {
        return watchHistoryTime;
    }

    public void setWatchHistoryTime(String watchHistoryTime) {
        this.watchHistoryTime = watchHistoryTime;
    }
}
