package com.solrino.data.search;

import com.solrino.base.network.BaseData;
import com.solrino.data.common.HotWordDataBean;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLivingRoom;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataBean implements BaseData {
    private List<DataSearchRecommend> contentList;
    private List<DataCategoryLabel> hotCategoryLabelList;
    private List<DataTag> hotTagData;
    private List<HotWordDataBean> hotWordData;
    private DataLivingRoom livingRoom;
    private String rankSchemeUrl;
    private DataHotSearchRule searchRule;

    public List<DataSearchRecommend> getContentList() {
        return contentList;
    }

    public void setContentList(List<DataSearchRecommend> contentList) {
        this.contentList = contentList;
    }

    public List<DataCategoryLabel> getHotCategoryLabelList() {
        return hotCategoryLabelList;
    }

    public void setHotCategoryLabelList(List<DataCategoryLabel> hotCategoryLabelList) {
        this.hotCategoryLabelList = hotCategoryLabelList;
    }

    public List<DataTag> getHotTagData() {
        return hotTagData;
    }

    public void setHotTagData(List<DataTag> hotTagData) {
        this.hotTagData = hotTagData;
    }

    public List<HotWordDataBean> getHotWordData() {
        return hotWordData;
    }

    public void setHotWordData(List<HotWordDataBean> hotWordData) {
        this.hotWordData = hotWordData;
    }

    public DataLivingRoom getLivingRoom() {
        return livingRoom;
    }

    public void setLivingRoom(DataLivingRoom livingRoom) {
        this.livingRoom = livingRoom;
    }

    public String getRankSchemeUrl() {
        return rankSchemeUrl;
    }

    public void setRankSchemeUrl(String rankSchemeUrl) {
        this.rankSchemeUrl = rankSchemeUrl;
    }

    public DataHotSearchRule getSearchRule() {
        return searchRule;
    }

    public void setSearchRule(DataHotSearchRule searchRule) {
        this.searchRule = searchRule;
    }
}
