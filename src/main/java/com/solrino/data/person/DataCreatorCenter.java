package com.solrino.data.person;

import com.solrino.base.network.BaseData;

/**
 * The creator part of the "me" page: plays, comments and danmu of the user's works.
 */
public class DataCreatorCenter implements BaseData {
    private String detailScheme;
    private int playNum;
    private int commentNum;
    private int danmuNum;

    public String getDetailScheme() {
        return detailScheme;
    }

    public int getPlayNum() {
        return playNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getDanmuNum() {
        return danmuNum;
    }
}
