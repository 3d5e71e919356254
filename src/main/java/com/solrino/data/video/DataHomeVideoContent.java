package com.solrino.data.video;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataHomeVideoContent implements BaseData {
    private DataAnimeInfo animeResp;
    private DataRadioDrama bindDramaResp;
    private int bizType;
    private String coverGif;
    private String coverPic;
    private String coverWebp;
    private String downLoadFileName;
    private String dynamicTitle;
    private String groupActivityResp;
    private int height;
    private int id;
    private String introduce;
    private boolean playLetVideoBySubType;
    private boolean videoCanPlay;
    private int lotteryStatus;
    private String materialResp;
    private DataMultimediaPlayLetBean multimediaResp;
    private long ownerId;
    private int playCount;
    private String setNo;
    private int size;
    private int subType;
    private List<DataTag> tagList;
    private DataVideoTopicContent themeResp;
    private String title;
    private long updateTime;
    private String url;
    private DataLogin userResp;
    private int width;

    public DataAnimeInfo getAnimeResp() {
        return animeResp;
    }

    public void setAnimeResp(DataAnimeInfo animeResp) {
        this.animeResp = animeResp;
    }

    public DataRadioDrama getBindDramaResp() {
        return bindDramaResp;
    }

    public void setBindDramaResp(DataRadioDrama bindDramaResp) {
        this.bindDramaResp = bindDramaResp;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getCoverGif() {
        return coverGif;
    }

    public void setCoverGif(String coverGif) {
        this.coverGif = coverGif;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getCoverWebp() {
        return coverWebp;
    }

    public void setCoverWebp(String coverWebp) {
        this.coverWebp = coverWebp;
    }

    public String getDownLoadFileName() {
        return downLoadFileName;
    }

    public void setDownLoadFileName(String downLoadFileName) {
        this.downLoadFileName = downLoadFileName;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public String getGroupActivityResp() {
        return groupActivityResp;
    }

    public void setGroupActivityResp(String groupActivityResp) {
        this.groupActivityResp = groupActivityResp;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public boolean isPlayLetVideoBySubType() {
        return playLetVideoBySubType;
    }

    public void setPlayLetVideoBySubType(boolean playLetVideoBySubType) {
        this.playLetVideoBySubType = playLetVideoBySubType;
    }

    public boolean isVideoCanPlay() {
        return videoCanPlay;
    }

    public void setVideoCanPlay(boolean videoCanPlay) {
        this.videoCanPlay = videoCanPlay;
    }

    public int getLotteryStatus() {
        return lotteryStatus;
    }

    public void setLotteryStatus(int lotteryStatus) {
        this.lotteryStatus = lotteryStatus;
    }

    public String getMaterialResp() {
        return materialResp;
    }

    public void setMaterialResp(String materialResp) {
        this.materialResp = materialResp;
    }

    public DataMultimediaPlayLetBean getMultimediaResp() {
        return multimediaResp;
    }

    public void setMultimediaResp(DataMultimediaPlayLetBean multimediaResp) {
        this.multimediaResp = multimediaResp;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getSetNo() {
        return setNo;
    }

    public void setSetNo(String setNo) {
        this.setNo = setNo;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public List<DataTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<DataTag> tagList) {
        this.tagList = tagList;
    }

    public DataVideoTopicContent getThemeResp() {
        return themeResp;
    }

    public void setThemeResp(DataVideoTopicContent themeResp) {
        this.themeResp = themeResp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
