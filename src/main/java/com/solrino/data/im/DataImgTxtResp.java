package com.solrino.data.im;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.radio.DataRadioDrama;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataImgTxtResp implements BaseData {
    private DataRadioDrama bindDramaResp;
    private String dynamicTitle;
    private String groupActivityResp;
    private long id;
    private List<Object> imgList;
    private String introduce;
    private int lotteryStatus;
    private int status;
    private List<DataTag> tagList;
    private String title;
    private String userResp;

    public DataRadioDrama getBindDramaResp() {
        return bindDramaResp;
    }

    public void setBindDramaResp(DataRadioDrama bindDramaResp) {
        this.bindDramaResp = bindDramaResp;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<Object> getImgList() {
        return imgList;
    }

    public void setImgList(List<Object> imgList) {
        this.imgList = imgList;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getLotteryStatus() {
        return lotteryStatus;
    }

    public void setLotteryStatus(int lotteryStatus) {
        this.lotteryStatus = lotteryStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<DataTag> tagList) {
        this.tagList = tagList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserResp() {
        return userResp;
    }

    public void setUserResp(String userResp) {
        this.userResp = userResp;
    }
}
