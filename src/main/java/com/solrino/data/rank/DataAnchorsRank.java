package com.solrino.data.rank;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataAnchorsRank implements BaseData {
    private String commentRespList;
    private String communicateResp;
    private String hostId;
    private String introduction;
    private boolean stealthState;
    private String nickName;
    private String nickname;
    private String radioDramaInfoList;
    private int rankScore;
    private String rankWatcherInfoList;
    private String rewardConfigResp;
    private String roomResp;
    private long uid;
    private String userPkResp;
    private String userResp;
    private String vipInfo;

    public String getCommentRespList() {
        return commentRespList;
    }

    public void setCommentRespList(String commentRespList) {
        this.commentRespList = commentRespList;
    }

    public String getCommunicateResp() {
        return communicateResp;
    }

    public void setCommunicateResp(String communicateResp) {
        this.communicateResp = communicateResp;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isStealthState() {
        return stealthState;
    }

    public void setStealthState(boolean stealthState) {
        this.stealthState = stealthState;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRadioDramaInfoList() {
        return radioDramaInfoList;
    }

    public void setRadioDramaInfoList(String radioDramaInfoList) {
        this.radioDramaInfoList = radioDramaInfoList;
    }

    public int getRankScore() {
        return rankScore;
    }

    public void setRankScore(int rankScore) {
        this.rankScore = rankScore;
    }

    public String getRankWatcherInfoList() {
        return rankWatcherInfoList;
    }

    public void setRankWatcherInfoList(String rankWatcherInfoList) {
        this.rankWatcherInfoList = rankWatcherInfoList;
    }

    public String getRewardConfigResp() {
        return rewardConfigResp;
    }

    public void setRewardConfigResp(String rewardConfigResp) {
        this.rewardConfigResp = rewardConfigResp;
    }

    public String getRoomResp() {
        return roomResp;
    }

    public void setRoomResp(String roomResp) {
        this.roomResp = roomResp;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserPkResp() {
        return userPkResp;
    }

    public void setUserPkResp(String userPkResp) {
        this.userPkResp = userPkResp;
    }

    public String getUserResp() {
        return userResp;
    }

    public void setUserResp(String userResp) {
        this.userResp = userResp;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(String vipInfo) {
        this.vipInfo = vipInfo;
    }
}
