/*
 * Holds one row of an anchor ranking as read-only data. No constructor or setter assigns any
 * field, so each field keeps what the object was filled with, and a field left out of that data
 * stays null, 0 or false. The anchor's room, the call in it, the PK state and the place's reward
 * are separate nested objects. The watchers, comments and albums are lists held as given.
 */
package com.solrino.data.rank;

import com.solrino.base.network.BaseData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.pk.UserPkRespBean;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * A row of an anchor ranking: the anchor, the room and its call, the score, watchers, PK state and the reward of the place.
 */
public class DataAnchorsRank implements BaseData {
    private String hostId;
    private String nickName;
    private String introduction;
    private String vipInfo;
    /**
     * Plain int score. When the data leaves it out it reads 0, the same as a real score of zero.
     */
    private int rankScore;
    /**
     * Reads false when the data leaves the flag out, so a row without it reads as not in stealth.
     */
    private boolean isStealthState;
    private DataLogin userResp;
    private DataLiveRoomInfo roomResp;
    private DataRankCall communicateResp;
    private List<DataComment> commentRespList;
    private List<DataAnchorsRankWatcher> rankWatcherInfoList;
    private List<DataMusicianRankAlbumInfo> radioDramaInfoList;
    private UserPkRespBean userPkResp;
    private RewardConfigResp rewardConfigResp;

    public String getHostId() {
        return hostId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public int getRankScore() {
        return rankScore;
    }

    public boolean isStealthState() {
        return isStealthState;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public DataRankCall getCommunicateResp() {
        return communicateResp;
    }

    /**
     * Returns the held list itself, not a copy, so a caller that edits it changes this row. The
     * two list getters below do the same. Each is null, not empty, unless the data gave a list.
     */
    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    public List<DataAnchorsRankWatcher> getRankWatcherInfoList() {
        return rankWatcherInfoList;
    }

    public List<DataMusicianRankAlbumInfo> getRadioDramaInfoList() {
        return radioDramaInfoList;
    }

    public UserPkRespBean getUserPkResp() {
        return userPkResp;
    }

    public RewardConfigResp getRewardConfigResp() {
        return rewardConfigResp;
    }

    /**
     * The reward of a ranking place: its text and the pictures drawn over and behind the row.
     */
    public static class RewardConfigResp implements BaseData {
        /**
         * Like the outer row, these three fields have no setter, so they hold only what the reward
         * was filled with.
         */
        private String rewardDesc;
        private String foregroundPicUrl;
        private String backgroundPicUrl;

        public String getRewardDesc() {
            return rewardDesc;
        }

        public String getForegroundPicUrl() {
            return foregroundPicUrl;
        }

        public String getBackgroundPicUrl() {
            return backgroundPicUrl;
        }
    }
}
