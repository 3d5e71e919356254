package com.solrino.data.noble;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.goods.DataGoods;

/**
 * The result of opening a noble rank: the rank, the user's rank now, and the effect to broadcast.
 */
public class DataNobleOpenedInfo implements BaseData {
    private boolean isNeedBroadcast;
    private DataGoods coolEffectInfo;
    private DataOpenedNoble nobleResp;
    private DataNoble userNobleResp;

    public boolean isNeedBroadcast() {
        return isNeedBroadcast;
    }

    public DataGoods getCoolEffectInfo() {
        return coolEffectInfo;
    }

    public DataOpenedNoble getNobleResp() {
        return nobleResp;
    }

    public DataNoble getUserNobleResp() {
        return userNobleResp;
    }
}
