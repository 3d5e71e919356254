package com.solrino.collect.rank.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * The ranking of one gift: its ranked senders, the last period's top three and their caption,
 * the gift, the page's title, period and rules, and where the current user stands.
 */
public class DataGiftRank implements BaseData {
    private List<DataAnchorsRank> rankResp;
    private List<DataAnchorsRank> previousRankResp;
    private String top3Text;
    private DataGoods goodsResp;
    private String title;
    private String subTitle;
    private String rankDate;
    private String ruleUrl;
    private int tabId;
    private DataLogin userResp;
    private int userRank;
    private String userText;
    private long needScore;

    public List<DataAnchorsRank> getRankResp() {
        return rankResp;
    }

    public List<DataAnchorsRank> getPreviousRankResp() {
        return previousRankResp;
    }

    public String getTop3Text() {
        return top3Text;
    }

    public DataGoods getGoodsResp() {
        return goodsResp;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getRankDate() {
        return rankDate;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public int getTabId() {
        return tabId;
    }

    /** The current user, when ranked. */
    public DataLogin getUserResp() {
        return userResp;
    }

    public int getUserRank() {
        return userRank;
    }

    public String getUserText() {
        return userText;
    }

    /** The score the current user lacks to rise. */
    public long getNeedScore() {
        return needScore;
    }
}
