/*
 * Keeps a set's ids, codes, titles, play progress and purchase flags, along with links to its
 * drama, to an origin drama and to a room wrapper. Setters exist for the set id, drama id, audio
 * address, dbId, total size in bytes, set number and favorite value, so these are the fields
 * client code can change after creation. The type helpers compare type with the TYPE_ constants
 * and bizType with BizType codes. isSetPayType compares setPayType with SET_PAY_TYPE_SINGLE.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.data.common.BizType;

/**
 * One set (episode) of a radio drama, as played, bought, downloaded and kept in history.
 */
public class DataRadioDramaSet implements BaseData {
    /**
     * Values of the type field. A type of 0, or any code outside 1 to 4, makes isVideoType,
     * isLiveType and isRadioOrRadioVideoType all return false.
     */
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_LIVE = 3;
    /**
     * Grouped with TYPE_AUDIO, not TYPE_VIDEO: isRadioOrRadioVideoType is true for 1 and 4, while
     * isVideoType is true only for 2.
     */
    public static final int TYPE_RADIO_VIDEO = 4;
    /**
     * The only setPayType value that isSetPayType accepts; the default 0 reads as not sold set by
     * set.
     */
    public static final int SET_PAY_TYPE_SINGLE = 1;

    private long setId;
    private long radioDramaId;
    private long originRadioId;
    private int bizType;
    private int chargeType;
    private int type;
    private String setTitle;
    private String setPic;
    private String markUrl;
    private String singerName;
    private String linkurl;
    private long duration;
    private long progress;
    private long progressUploadTime;
    private long lastWatchSetId;
    private long lastWatchProgress;
    private int payType;
    private int setPayType;
    private boolean isBuy;
    private boolean isRadioDramaBuy;
    private boolean isVipFree;
    private boolean isSetNeedBuy;
    private boolean isHiddenPath;
    private int isFavorite;
    private DataRadioDrama radioDramaResp;
    /**
     * A second drama reference beside radioDramaResp, paired with originRadioId; each may be null
     * or 0 independently of the other.
     */
    private DataRadioDrama originRadioDramaResp;
    private DataRadioDramaRoomAssembleResp roomAssembleResp;
    private String setAudioUrl;
    /**
     * Reads 0 until setDbId is called.
     */
    private int dbId;
    /**
     * A long, so sizes beyond the int limit of about 2 GiB still fit.
     */
    private long totalSizeBytes;
    private int setNo;

    public long getSetId() {
        return setId;
    }

    public void setSetId(long setId) {
        this.setId = setId;
    }

    public long getRadioDramaId() {
        return radioDramaId;
    }

    public void setRadioDramaId(long radioDramaId) {
        this.radioDramaId = radioDramaId;
    }

    public long getOriginRadioId() {
        return originRadioId;
    }

    public int getBizType() {
        return bizType;
    }

    public int getChargeType() {
        return chargeType;
    }

    public int getType() {
        return type;
    }

    public String getSetTitle() {
        return setTitle;
    }

    public String getSetPic() {
        return setPic;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public long getDuration() {
        return duration;
    }

    public long getProgress() {
        return progress;
    }

    public long getProgressUploadTime() {
        return progressUploadTime;
    }

    public long getLastWatchSetId() {
        return lastWatchSetId;
    }

    public long getLastWatchProgress() {
        return lastWatchProgress;
    }

    public int getPayType() {
        return payType;
    }

    public int getSetPayType() {
        return setPayType;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public boolean isRadioDramaBuy() {
        return isRadioDramaBuy;
    }

    public boolean isVipFree() {
        return isVipFree;
    }

    public boolean isSetNeedBuy() {
        return isSetNeedBuy;
    }

    public boolean isHiddenPath() {
        return isHiddenPath;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public DataRadioDrama getOriginRadioDramaResp() {
        return originRadioDramaResp;
    }

    public DataRadioDramaRoomAssembleResp getRoomAssembleResp() {
        return roomAssembleResp;
    }

    public String getSetAudioUrl() {
        return setAudioUrl;
    }

    public void setSetAudioUrl(String setAudioUrl) {
        this.setAudioUrl = setAudioUrl;
    }

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public long getTotalSizeBytes() {
        return totalSizeBytes;
    }

    public void setTotalSizeBytes(long totalSizeBytes) {
        this.totalSizeBytes = totalSizeBytes;
    }

    public boolean isRecordSet() {
        // isRecordSet and isVoice read the same bizType field against different BizType codes, so
        // a set matching neither code returns false from both.
        return bizType == BizType.RECORD_SET.getCode();
    }

    public boolean isVoice() {
        return bizType == BizType.VOICE.getCode();
    }

    /**
     * Bought set by set.
     */
    public boolean isSetPayType() {
        return setPayType == SET_PAY_TYPE_SINGLE;
    }

    public boolean isVideoType() {
        return type == TYPE_VIDEO;
    }

    public boolean isLiveType() {
        return type == TYPE_LIVE;
    }

    public boolean isRadioOrRadioVideoType() {
        // Example: type 4 returns true here and false from isVideoType; type 3 returns false here
        // and true from isLiveType.
        return type == TYPE_AUDIO || type == TYPE_RADIO_VIDEO;
    }

    public int getSetNo() {
        return setNo;
    }

    public void setSetNo(int setNo) {
        this.setNo = setNo;
    }
}
