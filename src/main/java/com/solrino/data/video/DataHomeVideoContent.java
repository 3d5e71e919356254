/*
 * Extends DynamicModel with the fields of one feed video and answers three yes or no questions
 * from its numeric codes. isPlayLetVideoBySubType compares subType with SUB_TYPE_PLAYLET (2),
 * isNormalPlayLetEpisode compares episodeType with EPISODE_TYPE_NORMAL (1), and isVideoCanPlay
 * compares status with STATUS_CAN_PLAY (1). Nested objects tie the video to anime, drama, playlet,
 * theme and material data. Only bizType, subType, playCount and bindDramaResp can be changed after
 * reading.
 */
package com.solrino.data.video;

import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.MaterialResp;

/**
 * A video of the feed: its file and pictures, owner and counters, and what it is tied to (anime, playlet, drama, pia show, music).
 */
public class DataHomeVideoContent extends DynamicModel {
    /**
     * Each check method matches these codes with ==, so any other value, including the default 0,
     * reads as false.
     */
    public static final int SUB_TYPE_PLAYLET = 2;
    public static final int STATUS_CAN_PLAY = 1;
    public static final int EPISODE_TYPE_NORMAL = 1;

    private int bizType;
    private int subType;
    private String url;
    private String coverPic;
    private String coverGif;
    private String coverWebp;
    private int width;
    private int height;
    private int size;
    private String downLoadFileName;
    private long ownerId;
    private long updateTime;
    /**
     * playCount can be replaced through setPlayCount, and nothing here bounds the value.
     */
    private int playCount;
    private int setNo;
    private int episodeType;
    private String payTypeIcon;
    private String watchHistoryTime;
    private int lotteryStatus;
    private long lotteryId;
    private int status;
    private DataAnimeInfo animeResp;
    private DataRadioDrama bindDramaResp;
    private DataMultimediaPlayLetBean multimediaResp;
    private DataVideoTopicContent themeResp;
    private MaterialResp materialResp;
    private int probe;

    public int getBizType() {
        return bizType;
    }

    public int getSubType() {
        return subType;
    }

    /**
     * Because subType has a setter, changing it also changes what isPlayLetVideoBySubType returns.
     */
    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getProbe() {
        return probe;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getWatchHistoryTime() {
        return watchHistoryTime;
    }

    public String getCoverGif() {
        return coverGif;
    }

    public String getCoverWebp() {
        return coverWebp;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSize() {
        return size;
    }

    public String getDownLoadFileName() {
        return downLoadFileName;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getSetNo() {
        return setNo;
    }

    public int getEpisodeType() {
        return episodeType;
    }

    public String getPayTypeIcon() {
        return payTypeIcon;
    }

    public int getLotteryStatus() {
        return lotteryStatus;
    }

    public long getLotteryId() {
        return lotteryId;
    }

    public int getStatus() {
        return status;
    }

    public DataAnimeInfo getAnimeResp() {
        return animeResp;
    }

    public DataRadioDrama getBindDramaResp() {
        return bindDramaResp;
    }

    public void setBindDramaResp(DataRadioDrama bindDramaResp) {
        this.bindDramaResp = bindDramaResp;
    }

    public DataMultimediaPlayLetBean getMultimediaResp() {
        return multimediaResp;
    }

    public DataVideoTopicContent getThemeResp() {
        return themeResp;
    }

    public MaterialResp getMaterialResp() {
        return materialResp;
    }

    /**
     * A playlet episode rather than a plain video.
     */
    public boolean isPlayLetVideoBySubType() {
        // For example, subType 2 gives true, while 0 (unset) or any other code gives false.
        return subType == SUB_TYPE_PLAYLET;
    }

    /**
     * A regular episode of a playlet rather than a bonus one.
     */
    public boolean isNormalPlayLetEpisode() {
        // episodeType 1 gives true. An unset 0 gives false, so a video with no episode type reads
        // as not normal.
        return episodeType == EPISODE_TYPE_NORMAL;
    }

    public boolean isVideoCanPlay() {
        // status must equal exactly 1. An unset 0 and every other code are treated as not
        // playable.
        return status == STATUS_CAN_PLAY;
    }
}
