package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.noble.DataOpenedNoble;
import java.util.List;

/**
 * The membership goods on sale and the user's opened noble.
 */
public class DataMemberNoblePrivilege implements BaseData {
    private List<DataGoods> userMemberResp;
    private DataOpenedNoble nobleResp;

    public List<DataGoods> getUserMemberResp() {
        return userMemberResp;
    }

    public DataOpenedNoble getNobleResp() {
        return nobleResp;
    }
}
