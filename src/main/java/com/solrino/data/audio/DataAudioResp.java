/*
 * Holds one audio post: id, title, lottery status and lottery id, duration, owner, introduction,
 * and a watch-history time. There are getters only.
 */
package com.solrino.data.audio;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * An audio post: its owner, title and lottery state.
 */
public class DataAudioResp implements BaseData {
    private long id;
    private String title;
    private int lotteryStatus;
    private long lotteryId;
    /**
     * Its unit is not stated in this class.
     */
    private int duration;
    private DataLogin userResp;
    private String introduce;
    /**
     * Kept as text, so any parsing or formatting is left to the caller.
     */
    private String watchHistoryTime;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getLotteryStatus() {
        return lotteryStatus;
    }

    public int getDuration() {
        return duration;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getWatchHistoryTime() {
        return watchHistoryTime;
    }

    public long getLotteryId() {
        return lotteryId;
    }
}
