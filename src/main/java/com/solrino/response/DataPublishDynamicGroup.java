/*
 * Wraps one DataTag, returned as the stored reference, which is null until the field is set.
 */
package com.solrino.response;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;

/**
 * 发布动态时选中的小组
 */
public class DataPublishDynamicGroup implements BaseData {

    private DataTag tagResp;

    public DataTag getTagResp() {
        return tagResp;
    }
}
