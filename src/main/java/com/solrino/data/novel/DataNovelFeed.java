package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * How an author's novel has been tipped: the feeders, the count and the goods to tip with.
 */
public class DataNovelFeed implements BaseData {
    private DataLogin owner;
    private int tipCount;
    private List<DataLogin> userRespList;
    private List<GoodsRespBean> goodsRespList;

    public DataLogin getOwner() {
        return owner;
    }

    public int getTipCount() {
        return tipCount;
    }

    public List<DataLogin> getUserRespList() {
        return userRespList;
    }

    public List<GoodsRespBean> getGoodsRespList() {
        return goodsRespList;
    }

    /**
     * One of the goods to tip with.
     */
    public static class GoodsRespBean implements BaseData {
        private int id;
        private int price;

        public int getId() {
            return id;
        }

        public int getPrice() {
            return price;
        }
    }
}
