package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;

import java.util.List;

/**
 * The membership goods on sale and the clause shown with them.
 */
public class DataUserMemberResp implements BaseData {
    private List<DataGoods> goodsRespList;
    private String clause;

    public List<DataGoods> getGoodsRespList() {
        return goodsRespList;
    }

    public String getClause() {
        return clause;
    }
}
