/*
 * Combines a list of timeline items with their tag and that tag's reference count; each getter
 * returns its field directly, giving null or 0 when the field is unset.
 */
package com.solrino.response;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * 标签下的动态列表
 */
public class DataTagsFeed implements BaseData {

    private List<TimelineItemResp> data;
    private DataTag tagResp;
    /**
     * 标签被引用的次数
     */
    private long refCount;

    public List<TimelineItemResp> getData() {
        return data;
    }

    public DataTag getTagResp() {
        return tagResp;
    }

    public long getRefCount() {
        return refCount;
    }
}
