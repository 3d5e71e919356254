package com.solrino.data.person;

import com.solrino.base.network.BaseData;

/**
 * A response part as the app reads it from the server.
 */
public class DataCreatorCenter implements BaseData {
    private int commentNum;
    private int danmuNum;
    private int playNum;

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getDanmuNum() {
        return danmuNum;
    }

    public void setDanmuNum(int danmuNum) {
        this.danmuNum = danmuNum;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }
}
