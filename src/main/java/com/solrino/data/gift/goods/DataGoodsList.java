/*
 * Holds the goods of one page in two ways: a flat list of DataGoods, and a TabGift that splits
 * DataGoods into three separate lists. Texts and a DataFirstChargeBanner sit beside them. Every
 * field is read only through getters.
 */
package com.solrino.data.gift.goods;

import com.solrino.base.network.BaseData;
import com.solrino.data.recharge.DataFirstChargeBanner;

import java.util.List;

/**
 * The goods of a page (recharge, exchange, gift panel tabs) and the texts and banner shown with them.
 */
public class DataGoodsList implements BaseData {
    private List<DataGoods> list;
    /**
     * showText is an int, while the text fields after it are Strings.
     */
    private int showText;
    private String iconUrl;
    private String jumpUrl;
    private String exchangeGlodText;
    private String nobleJumpText;
    private DataFirstChargeBanner firstChargeBanner;
    /**
     * TabGift is a static nested class, so it can be built and passed on without an enclosing
     * DataGoodsList instance.
     */
    private TabGift tabGift;

    public List<DataGoods> getList() {
        return list;
    }

    public int getShowText() {
        return showText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getExchangeGlodText() {
        return exchangeGlodText;
    }

    public String getNobleJumpText() {
        return nobleJumpText;
    }

    public DataFirstChargeBanner getFirstChargeBanner() {
        return firstChargeBanner;
    }

    public TabGift getTabGift() {
        return tabGift;
    }

    /**
     * The gift panel's tabs: common, vip and personal gifts.
     */
    public static class TabGift implements BaseData {
        /**
         * The three lists are independent. Nothing here stops one goods from appearing in several
         * of them or in none, and any of them may be null.
         */
        private List<DataGoods> common;
        private List<DataGoods> vip;
        private List<DataGoods> personal;

        public List<DataGoods> getCommon() {
            return common;
        }

        public List<DataGoods> getVip() {
            return vip;
        }

        public List<DataGoods> getPersonal() {
            return personal;
        }
    }
}
