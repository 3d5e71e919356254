package com.solrino.data.comment;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdResp;

/**
 * A comment page with its total, paging flag, the first-level comment replied to and the ads placed in it.
 */
public class DataCommentWrap implements BaseData {
    private int commentCount;
    private boolean isHasNextPage;
    private long authorUid;
    private DataCommentList data;
    private DataComment firstLevelCommentInfoResp;
    private DataAdResp thirdAdvBeanAssembleResp;

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isHasNextPage() {
        return isHasNextPage;
    }

    public long getAuthorUid() {
        return authorUid;
    }

    public DataCommentList getData() {
        return data;
    }

    public DataComment getFirstLevelCommentInfoResp() {
        return firstLevelCommentInfoResp;
    }

    public DataAdResp getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }
}
