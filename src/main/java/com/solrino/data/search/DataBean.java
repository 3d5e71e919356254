/*
 * Gathers what the search page shows before a query: hot words, hot tags, category labels, one
 * live room and the recommended lists, each as its own nested type. All fields are read-only after
 * filling. Each list is null rather than empty when the data leaves it out.
 */
package com.solrino.data.search;

import com.solrino.base.network.BaseData;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLivingRoom;

import java.util.List;

/**
 * The search page's hot content: hot words, tags, category labels, the live rooms and the recommended lists.
 */
public class DataBean implements BaseData {
    private List<HotWordDataBean> hotWordData;
    private String rankSchemeUrl;
    private DataHotSearchRule searchRule;
    private List<DataTag> hotTagData;
    private List<DataCategoryLabel> hotCategoryLabelList;
    /**
     * A single room, not a list, unlike the rest of the hot content.
     */
    private DataLivingRoom livingRoom;
    private List<DataSearchRecommend> contentList;

    public List<HotWordDataBean> getHotWordData() {
        return hotWordData;
    }

    public String getRankSchemeUrl() {
        return rankSchemeUrl;
    }

    public DataHotSearchRule getSearchRule() {
        return searchRule;
    }

    public List<DataTag> getHotTagData() {
        return hotTagData;
    }

    public List<DataCategoryLabel> getHotCategoryLabelList() {
        return hotCategoryLabelList;
    }

    public DataLivingRoom getLivingRoom() {
        return livingRoom;
    }

    /**
     * Returns the held list itself, not a copy, so edits by a caller change this object.
     */
    public List<DataSearchRecommend> getContentList() {
        return contentList;
    }
}
