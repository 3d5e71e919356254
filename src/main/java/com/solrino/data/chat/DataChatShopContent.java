package com.solrino.data.chat;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * A response part as the app reads it from the server.
 */
public class DataChatShopContent implements BaseData {
    private String desc;
    private Object goodsContentList;
    private String shopH5Url;
    private String shopSchemaUrl;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Object getGoodsContentList() {
        return goodsContentList;
    }

    public void setGoodsContentList(Object goodsContentList) {
        this.goodsContentList = goodsContentList;
    }

    public String getShopH5Url() {
        return shopH5Url;
    }

    public void setShopH5Url(String shopH5Url) {
        this.shopH5Url = shopH5Url;
    }

    public String getShopSchemaUrl() {
        return shopSchemaUrl;
    }

    public void setShopSchemaUrl(String shopSchemaUrl) {
        this.shopSchemaUrl = shopSchemaUrl;
    }
}
