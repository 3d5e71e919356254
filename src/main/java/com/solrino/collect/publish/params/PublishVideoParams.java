/*
 * Holds every setting for publishing a video post as plain mutable state on top of
 * PublishBaseParams. Each field has a getter and a setter that read or write it directly, with no
 * checks, copies or derived values, so callers can fill it in any order and read it back later.
 * mediaType starts at -1, the other primitives start at Java's 0 or false, and the boxed fields
 * start null. toString builds a one-line dump of most fields for logging.
 */
package com.solrino.collect.publish.params;

import java.util.List;

import me.nereo.multi_image_selector.image.Image;

public class PublishVideoParams extends PublishBaseParams {
    /**
     * Starts at -1 rather than 0 until setMediaType is called, unlike every other int field here.
     */
    private int mediaType = -1;
    private String url;
    /**
     * Read through isEdit() and written through setEdit(boolean), the bean naming for an
     * is-prefixed boolean; isSaveVideo and isOriginVideo follow the same pattern.
     */
    private boolean isEdit;
    private long dynamicId;
    private String coverUrl;
    private String outLinkUrl;
    private long materialId;
    private String tagId;
    private String title;
    private String introduce;
    private long animeId;
    private long groupActivityId;
    private long bindDramaId;
    private int bindBizType;
    private boolean isSaveVideo;
    private boolean isOriginVideo;
    private String localVideoPath;
    private String localCoverPath;
    /**
     * Stored and returned by reference, so changes the caller makes to the list after setLocalImgs
     * also show through getLocalImgs.
     */
    private List<Image> localImgs;
    /**
     * Kept by reference like localImgs; it stays null until setOssUrls is called, so readers must
     * allow for a missing list.
     */
    private List<String> ossUrls;
    private int duration;
    private String localAudioPath;
    private long fileSize;
    private boolean fromNewPublish;
    /**
     * Boxed, so it stays null until set; unboxing the result of getUploadCoverFlag into an int
     * while it is unset throws NullPointerException.
     */
    private Integer uploadCoverFlag;
    private int source;
    private String goodsIdList;

    private String requestPage;
    /**
     * topicId and lotteryId are boxed Longs that stay null until set, so they can show that no
     * topic or lottery was given, which the primitive long ids such as animeId cannot do because
     * those default to 0.
     */
    private Long topicId;
    private Long lotteryId;
    private String poiIdList;
    private String nowPage;
    private String sourcePage;

    public int getMediaType() {
        return mediaType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getOutLinkUrl() {
        return outLinkUrl;
    }

    public long getMaterialId() {
        return materialId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public long getAnimeId() {
        return animeId;
    }

    public boolean isSaveVideo() {
        return isSaveVideo;
    }

    public boolean isOriginVideo() {
        return isOriginVideo;
    }

    public String getLocalVideoPath() {
        return localVideoPath;
    }

    public String getLocalCoverPath() {
        return localCoverPath;
    }

    public List<Image> getLocalImgs() {
        return localImgs;
    }

    public List<String> getOssUrls() {
        return ossUrls;
    }

    public int getDuration() {
        return duration;
    }

    public String getLocalAudioPath() {
        return localAudioPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getGroupActivityId() {
        return groupActivityId;
    }

    public long getBindDramaId() {
        return bindDramaId;
    }

    public int getBindBizType() {
        return bindBizType;
    }

    public boolean isFromNewPublish() {
        return fromNewPublish;
    }

    /**
     * Returns the boxed value as stored, so the result can be null.
     */
    public Integer getUploadCoverFlag() {
        return uploadCoverFlag;
    }

    public int getSource() {
        return source;
    }

    /**
     * Writes the isSaveVideo field; the setter drops the is prefix, so the bean property name is
     * saveVideo.
     */
    public void setSaveVideo(boolean saveVideo) {
        isSaveVideo = saveVideo;
    }

    public void setOriginVideo(boolean originVideo) {
        isOriginVideo = originVideo;
    }

    public void setAnimeId(long animeId) {
        this.animeId = animeId;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setOutLinkUrl(String outLinkUrl) {
        this.outLinkUrl = outLinkUrl;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
    }

    public void setLocalCoverPath(String localCoverPath) {
        this.localCoverPath = localCoverPath;
    }

    public void setLocalImgs(List<Image> localImgs) {
        this.localImgs = localImgs;
    }

    public void setOssUrls(List<String> ossUrls) {
        this.ossUrls = ossUrls;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLocalAudioPath(String localAudioPath) {
        this.localAudioPath = localAudioPath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setGroupActivityId(long groupActivityId) {
        this.groupActivityId = groupActivityId;
    }

    public void setBindDramaId(long bindDramaId) {
        this.bindDramaId = bindDramaId;
    }

    public void setBindBizType(int bindBizType) {
        this.bindBizType = bindBizType;
    }

    public void setFromNewPublish(boolean fromNewPublish) {
        this.fromNewPublish = fromNewPublish;
    }

    public void setUploadCoverFlag(Integer uploadCoverFlag) {
        this.uploadCoverFlag = uploadCoverFlag;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getGoodsIdList() {
        return goodsIdList;
    }

    public void setGoodsIdList(String goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public String getRequestPage() {
        return requestPage;
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    /**
     * Returns null when no topic was set, so callers that unbox it into a long must check for null
     * first.
     */
    public Long getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public Long getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(Long lotteryId) {
        this.lotteryId = lotteryId;
    }

    public String getPoiIdList() {
        return poiIdList;
    }

    public void setPoiIdList(String poiIdList) {
        this.poiIdList = poiIdList;
    }

    public String getNowPage() {
        return nowPage;
    }

    public void setNowPage(String nowPage) {
        this.nowPage = nowPage;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * Concatenates the fields in declaration order. Strings are wrapped in single quotes, and so
     * are isEdit and dynamicId, so dynamicId 5 prints as dynamicId='5'. Null values print as null.
     * source, goodsIdList, topicId, lotteryId, poiIdList, nowPage and sourcePage do not appear in
     * the output.
     */
    @Override
    public String toString() {
        return "PublishVideoParams{" +
                "mediaType=" + mediaType +
                ", url='" + url + '\'' +
                ", isEdit='" + isEdit + '\'' +
                ", dynamicId='" + dynamicId + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", outLinkUrl='" + outLinkUrl + '\'' +
                ", materialId=" + materialId +
                ", tagId='" + tagId + '\'' +
                ", title='" + title + '\'' +
                ", introduce='" + introduce + '\'' +
                ", animeId=" + animeId +
                ", groupActivityId=" + groupActivityId +
                ", bindDramaId=" + bindDramaId +
                ", bindBizType=" + bindBizType +
                ", isSaveVideo=" + isSaveVideo +
                ", isOriginVideo=" + isOriginVideo +
                ", localVideoPath='" + localVideoPath + '\'' +
                ", localCoverPath='" + localCoverPath + '\'' +
                ", localImgs=" + localImgs +
                ", ossUrls=" + ossUrls +
                ", duration=" + duration +
                ", localAudioPath='" + localAudioPath + '\'' +
                ", fileSize=" + fileSize +
                ", fromNewPublish=" + fromNewPublish +
                ", uploadCoverFlag=" + uploadCoverFlag +
                ", requestPage='" + requestPage + '\'' +
                '}';
    }
}
