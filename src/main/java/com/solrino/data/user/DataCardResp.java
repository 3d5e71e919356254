package com.solrino.data.user;

import com.solrino.base.network.BaseData;

/**
 * The interaction card a user has put on: its background and the goods it comes from.
 */
public class DataCardResp implements BaseData {
    private long goodsId;
    private long packId;
    private String bgPic;

    public long getGoodsId() {
        return goodsId;
    }

    public long getPackId() {
        return packId;
    }

    public String getBgPic() {
        return bgPic;
    }
}
