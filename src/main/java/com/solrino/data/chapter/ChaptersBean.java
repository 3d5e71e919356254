package com.solrino.data.chapter;

import com.solrino.base.network.BaseData;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;

/**
 * A response part as the app reads it from the server.
 */
public class ChaptersBean implements BaseData {
    private long chapterId;
    private long novelId;
    private DataNovelDetailWithUserInfo novelResp;

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public long getNovelId() {
        return novelId;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }

    public DataNovelDetailWithUserInfo getNovelResp() {
        return novelResp;
    }

    public void setNovelResp(DataNovelDetailWithUserInfo novelResp) {
        this.novelResp = novelResp;
    }
}
