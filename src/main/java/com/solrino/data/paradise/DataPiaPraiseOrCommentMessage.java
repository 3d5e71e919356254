/*
 * Holds one like or comment notice as read-only values: the user who acted, a prepared line and
 * the comment text, a picture or text standing for the content, a time, and two jump targets.
 */
package com.solrino.data.paradise;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * A like or comment message: who, what they wrote, the picture of the content and where it leads.
 */
public class DataPiaPraiseOrCommentMessage implements BaseData {
    private DataLogin userInfo;
    private String copywriter;
    private String commentContent;
    private String picText;
    private String picUrl;
    private long time;
    private String jumpUrl;
    /**
     * jumpCommentUrl is kept apart from jumpUrl, so the content and its comment can be reached
     * through different links.
     */
    private String jumpCommentUrl;

    public DataLogin getUserInfo() {
        return userInfo;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getPicText() {
        return picText;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getTime() {
        return time;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getJumpCommentUrl() {
        return jumpCommentUrl;
    }
}
