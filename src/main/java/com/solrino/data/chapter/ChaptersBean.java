/*
 * Pairs a chapter id with its novel's id and the novel's detail-with-user object, through getters
 * only.
 */
package com.solrino.data.chapter;

import com.solrino.base.network.BaseData;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;

/**
 * A novel chapter of the feed, with its novel.
 */
public class ChaptersBean implements BaseData {
    private long chapterId;
    private long novelId;
    /**
     * Stored apart from novelId. Nothing here checks that the two agree.
     */
    private DataNovelDetailWithUserInfo novelResp;

    public long getChapterId() {
        return chapterId;
    }

    public long getNovelId() {
        return novelId;
    }

    public DataNovelDetailWithUserInfo getNovelResp() {
        return novelResp;
    }
}
