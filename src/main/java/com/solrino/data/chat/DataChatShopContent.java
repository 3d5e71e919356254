/*
 * Read-only holder of shop goods. The outer class carries the shop's description and its two page
 * links. Each GoodsContent carries one item's name, picture, price and its own two links.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * Shop goods sent in a chat, with the shop's pages.
 */
public class DataChatShopContent implements BaseData {
    private String desc;
    /**
     * Each page comes in two forms, an H5 web URL and a schema URL; nothing here chooses between
     * them.
     */
    private String shopH5Url;
    private String shopSchemaUrl;
    private List<GoodsContent> goodsContentList;

    public String getDesc() {
        return desc;
    }

    public String getShopH5Url() {
        return shopH5Url;
    }

    public String getShopSchemaUrl() {
        return shopSchemaUrl;
    }

    /**
     * Returns the list itself, not a copy; it is null until filled.
     */
    public List<GoodsContent> getGoodsContentList() {
        return goodsContentList;
    }

    /**
     * One of the goods.
     */
    public static class GoodsContent implements BaseData {
        private String name;
        private String goodsPic;
        /**
         * Kept as a String, so the price is shown as held, with no numeric parsing or rounding
         * here.
         */
        private String price;
        private String goodsH5Url;
        private String goodsSchemaUrl;

        public String getName() {
            return name;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public String getPrice() {
            return price;
        }

        public String getGoodsH5Url() {
            return goodsH5Url;
        }

        public String getGoodsSchemaUrl() {
            return goodsSchemaUrl;
        }
    }
}
