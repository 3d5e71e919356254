/*
 * Collects a report's fields through the constructor and setters; generateParams then builds a
 * query string from them with Android's Uri.Builder. The reporter is set at construction and can
 * be replaced by setReporterId. The other numbers start at 0 and the strings at null.
 */
package com.solrino.data.common;

import android.net.Uri;

import com.solrino.base.network.BaseData;

/**
 * What a report is about; generateParams() turns it into the report page's query string.
 */
public class DataReportBean implements BaseData {
    private long reporterId;
    private long publisherId;
    private int bizType;
    private long contentId;
    private long subContentId;
    private long rootId;
    private String content;
    private String cover;

    public int getBizType() {
        return bizType;
    }

    public long getContentId() {
        return contentId;
    }

    public String getContent() {
        return content;
    }

    public DataReportBean(long reporterId) {
        this.reporterId = reporterId;
    }

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    /**
     * Overload for callers holding a long. The cast keeps only the low 32 bits, so 4294967401
     * (2^32 + 105) is stored as 105.
     */
    public void setBizType(long bizType) {
        this.bizType = (int) bizType;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setSubContentId(long subContentId) {
        this.subContentId = subContentId;
    }

    public void setRootId(long rootId) {
        this.rootId = rootId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setReporterId(long reporterId) {
        this.reporterId = reporterId;
    }

    /**
     * "?reporterId=..&publisherId=..&bizType=..&contentId=..", then subContentId, rootId, content and
     * cover when they are set; values are URL-encoded.
     */
    public String generateParams() {
        // The builder has no scheme or path, so the result is only the query. For example,
        // reporterId 7, publisherId 8, bizType 25 and contentId 9 give
        // "?reporterId=7&publisherId=8&bizType=25&contentId=9". These first four are written even
        // when they are 0.
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("reporterId", String.valueOf(reporterId))
                .appendQueryParameter("publisherId", String.valueOf(publisherId))
                .appendQueryParameter("bizType", String.valueOf(bizType))
                .appendQueryParameter("contentId", String.valueOf(contentId));
        // 0 counts as unset for subContentId and rootId, so an id of exactly 0 is left out of the
        // string.
        if (subContentId != 0) {
            builder.appendQueryParameter("subContentId", String.valueOf(subContentId));
        }
        if (rootId != 0) {
            builder.appendQueryParameter("rootId", String.valueOf(rootId));
        }
        // Only null skips content and cover; any other string, however short, is appended.
        if (content != null) {
            builder.appendQueryParameter("content", content);
        }
        if (cover != null) {
            builder.appendQueryParameter("cover", cover);
        }
        return builder.build().toString();
    }
}
