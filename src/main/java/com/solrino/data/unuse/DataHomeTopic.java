/*
 * Holds one topic detail together with the list of content items under it, with plain accessors
 * and a toString that prints both.
 */
package com.solrino.data.unuse;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.DataHomeTopicContent;
import com.solrino.data.video.DataTopicDetail;

import java.util.List;

/**
 * desc：主题详情
 */


public class DataHomeTopic implements BaseData {

    private static final long serialVersionUID = -802635106084690334L;
    private DataTopicDetail themeResp;// 专区数据
    //专区下作品信息列表数据
    private List<DataHomeTopicContent> contents;

    public List<DataHomeTopicContent> getContents() {
        return contents;
    }

    public DataTopicDetail getThemeResp() {
        return themeResp;
    }

    public void setContents(List<DataHomeTopicContent> contents) {
        this.contents = contents;
    }

    public void setThemeResp(DataTopicDetail themeResp) {
        this.themeResp = themeResp;
    }

    @Override
    public String toString() {
        // Builds the text from each field's own toString. A null field prints as null, and the
        // list prints its elements in order.
        return "DataHomeTopic{" +
                "themeResp=" + themeResp +
                ", contents=" + contents +
                '}';
    }
}
