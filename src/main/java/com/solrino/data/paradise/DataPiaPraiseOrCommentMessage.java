package com.solrino.data.paradise;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * A response part as the app reads it from the server.
 */
public class DataPiaPraiseOrCommentMessage implements BaseData {
    private int commentContent;
    private String copywriter;
    private String jumpCommentUrl;
    private String jumpUrl;
    private String picText;
    private String picUrl;
    private long time;
    private DataLogin userInfo;

    public int getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(int commentContent) {
        this.commentContent = commentContent;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public void setCopywriter(String copywriter) {
        this.copywriter = copywriter;
    }

    public String getJumpCommentUrl() {
        return jumpCommentUrl;
    }

    public void setJumpCommentUrl(String jumpCommentUrl) {
        this.jumpCommentUrl = jumpCommentUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getPicText() {
        return picText;
    }

    public void setPicText(String picText) {
        this.picText = picText;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DataLogin userInfo) {
        this.userInfo = userInfo;
    }
}
