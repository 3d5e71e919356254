/*
 * Describes one media material with its identity, type, names, playback and resource addresses,
 * cover, timestamps and reference count. All fields go through plain getters and setters with no
 * validation, and toString writes every field in one line for logging.
 */
package com.solrino.data.home;

import com.solrino.base.network.BaseData;

/**
 * 素材信息
 */
public class DataMaterial implements BaseData {
    /**
     * Pins the Java serialization version, which only takes effect if this class is Serializable
     * through BaseData; changing it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 2023804263588992470L;
    /**
     * 唯一id
     */
    private long id;

    /**
     * 类型
     */
    private int type;

    /**
     * 素材名称
     */
    private String title;

    /**
     * 视频地址
     */
    private String playUrl;


    /**
     * 视频名称
     */
    private String videoName;

    /**
     * 背景音乐名称
     */
    private String bgmName;

    /**
     * 字幕名称
     */
    private String captionName;

    /**
     * 素材文件地址
     */
    private String resUrl;

    /**
     * 封面
     */
    private String coverPic;


    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 更新时间
     */
    private long updateTime;

    /**
     * 被引用次数
     */
    private long referenceCount;

    public String getBgmName() {
        return bgmName;
    }

    public String getCaptionName() {
        return captionName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /**
     * A long count; nothing here increments it, so it only reflects what was set.
     */
    public long getReferenceCount() {
        return referenceCount;
    }

    public String getResUrl() {
        return resUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Stored as given; this class neither sets it on change nor checks it against createTime.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setBgmName(String bgmName) {
        this.bgmName = bgmName;
    }

    public void setCaptionName(String captionName) {
        this.captionName = captionName;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setReferenceCount(long referenceCount) {
        this.referenceCount = referenceCount;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * Lists all twelve fields in declaration order, quoting strings in single quotes, so a null
     * string prints as 'null'.
     */
    @Override
    public String toString() {
        // For example id=5, type=2 and a null title begin the text as DataMaterial{id=5, type=2,
        // title='null', and numbers print bare.
        return "DataMaterial{" +
                "id=" + id +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", videoName='" + videoName + '\'' +
                ", bgmName='" + bgmName + '\'' +
                ", captionName='" + captionName + '\'' +
                ", resUrl='" + resUrl + '\'' +
                ", coverPic='" + coverPic + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", referenceCount=" + referenceCount +
                '}';
    }
}
