package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataNovelFeed implements BaseData {
    private String goodsRespList;
    private DataLogin owner;
    private int tipCount;
    private List<DataLogin> userRespList;

    public String getGoodsRespList() {
        return goodsRespList;
    }

    public void setGoodsRespList(String goodsRespList) {
        this.goodsRespList = goodsRespList;
    }

    public DataLogin getOwner() {
        return owner;
    }

    public void setOwner(DataLogin owner) {
        this.owner = owner;
    }

    public int getTipCount() {
        return tipCount;
    }

    public void setTipCount(int tipCount) {
        this.tipCount = tipCount;
    }

    public List<DataLogin> getUserRespList() {
        return userRespList;
    }

    public void setUserRespList(List<DataLogin> userRespList) {
        this.userRespList = userRespList;
    }
}
